// Essentials replacement: one kit's item lines, its delay in seconds and giving it to a user.
package com.earth2me.essentials;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Kit {
    private final String name;
    private final Essentials ess;

    public Kit(String name, Essentials ess) {
        this.name = name;
        this.ess = ess;
    }

    public List<String> getItems() throws Exception {
        if (ess.getKits().getKits().get(name) == null) throw new Exception("Kit " + name + " does not exist");
        return ess.getKits().getKits().getStringList(name + ".items");
    }

    public long getNextUse(User user) {
        // A negative delay just lands in the past and gives 0 here; Essentials returns -1 for such
        // once-only kits.
        long next = user.kitTimes.getOrDefault(name, 0L) + ess.getKits().getKits().getInt(name + ".delay") * 1000L;
        return next > System.currentTimeMillis() ? next : 0L;
    }

    public void setTime(User user) {
        user.kitTimes.put(name, System.currentTimeMillis());
    }

    public void expandItems(User user) throws Exception {
        for (String line : getItems()) {
            String[] args = line.split(" +");
            try {
                ItemStack stack = ess.getItemDb().get(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 1);
                if (stack == null || stack.getType() == Material.AIR) continue;
                MetaItemStack meta = new MetaItemStack(stack);
                meta.parseStringMeta(null, true, args, 2, ess);
                user.getBase().getInventory().addItem(meta.getItemStack());
            } catch (Exception e) {
                System.out.println("Kit " + name + ": skipped line " + line);
            }
        }
    }
}
