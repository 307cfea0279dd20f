// Essentials replacement: name: and lore: tokens of a kit line, _ read as a space, & colour codes.
package com.earth2me.essentials;

import java.util.Arrays;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MetaItemStack {
    private final ItemStack stack;

    public MetaItemStack(ItemStack stack) {
        this.stack = stack;
    }

    public ItemStack getItemStack() {
        return stack;
    }

    public void parseStringMeta(CommandSender sender, boolean allowUnsafe, String[] args, int from, Essentials ess) throws Exception {
        ItemMeta meta = stack.getItemMeta();
        for (int i = from; i < args.length; i++) {
            String value = ChatColor.translateAlternateColorCodes('&', args[i].substring(args[i].indexOf(':') + 1).replace('_', ' '));
            if (args[i].startsWith("name:")) {
                meta.setDisplayName(value);
            } else if (args[i].startsWith("lore:")) {
                meta.setLore(Arrays.asList(value.split("\\|")));
            } else {
                // Only name: and lore: are known here; Essentials also parses enchantments and
                // further meta tokens.
                throw new Exception("Unknown item meta: " + args[i]);
            }
        }
        stack.setItemMeta(meta);
    }
}
