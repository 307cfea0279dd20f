/*
 * Builds a 45-slot kit menu for a player from plugin config and the player's primary group, and
 * reacts to clicks in it. open lays out a frame, two close buttons and one kit-state item in the
 * center slot. ClickMenu rebuilds the chest and cooldown items the same way and matches the
 * clicked stack against them, so both methods must keep building identical stacks. Left-clicking
 * the chest hands out the group's Essentials kit and reopens the menu. Right-clicking the chest or
 * cooldown item switches to PreviewMenu, and configured commands are redirected to open.
 */
package CyleTor.unfiX;

import com.earth2me.essentials.Kit;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MainMenu implements Listener {
    /**
     * PreviewMenu uses an identical title, and both click handlers identify their menu only by
     * title, so each handler also receives clicks made in the other menu.
     */
    public static String INVENTORY_NAME = color("§0Меню наборов");
    /**
     * Replaced by a new inventory on every call to open.
     */
    public static Inventory Menu;

    public static void open(Player p) {
        Menu = Bukkit.createInventory(null, 45, INVENTORY_NAME);
        // Resets the preview page so that a later PreviewMenu.open starts from the first page.
        PreviewMenu.pages.put(p.getName(), 0);
        String rank = order.getPerm().getPrimaryGroup(p);
        ItemStack glass = new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE)).setDurability((short) 10).setName("").toItemStack();
        // These slots form the frame of the five-row grid. Slots 36 and 44 get the close item, and
        // slot 22 gets the kit state item.
        for (int i : Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 37, 38, 39, 40, 41, 42, 43)) {
            Menu.setItem(i, glass);
        }
        List<String> close = order.getInstance().getConfig().getStringList("close.lore");
        close.replaceAll(s -> s.replace("&", "§"));
        // Every configured button follows one pattern: <key>.id is a numeric material id,
        // <key>.data the durability, and <key>.displayname and <key>.lore have & turned into §
        // colour codes.
        ItemStack closeItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("close.id")))).setDurability((short) order.getInstance().getConfig().getInt("close.data")).
                setName(order.getInstance().getConfig().getString("close.displayname").replace("&", "§")).
                setLore(close).toItemStack();
        Menu.setItem(44, closeItem);
        Menu.setItem(36, closeItem);
        List<String> chest = order.getInstance().getConfig().getStringList("chest.lore");
        // %name% becomes the group name as getPrimaryGroup returns it, e.g. VIP stays VIP, while
        // the kit lookups below use the lowercased form.
        chest.replaceAll(s -> s.replace("&","§").replace("%name%",rank));
        ItemStack chestItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("chest.id")))).setDurability((short) order.getInstance().getConfig().getInt("chest.data")).
                setName(order.getInstance().getConfig().getString("chest.displayname").replace("&", "§").replace("%name%", rank)).
                setLore(chest).toItemStack();
        List<String> empty = order.getInstance().getConfig().getStringList("empty.lore");
        empty.replaceAll(s -> s.replace("&","§").replace("%name%",rank));
        ItemStack emptyItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("empty.id")))).setDurability((short) order.getInstance().getConfig().getInt("empty.data")).
                setName(order.getInstance().getConfig().getString("empty.displayname").replace("&", "§").replace("%name%", rank)).
                setLore(empty).toItemStack();
        List<String> cooldown = order.getInstance().getConfig().getStringList("cooldown.lore");
        cooldown.replaceAll(s -> s.replace("&","§").replace("%name%", rank));
        ItemStack cooldownItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("cooldown.id")))).setDurability((short) order.getInstance().getConfig().getInt("cooldown.data")).
                setName(order.getInstance().getConfig().getString("cooldown.displayname").replace("&", "§").replace("%name%", rank)).
                setLore(cooldown).toItemStack();
        // Slot 22 shows the chest when the group has kit items and the kit is off cooldown, the
        // cooldown item while it is waiting, and the empty item when the group has no entry in
        // getKitItems.
        try {
            // If the Kit constructor or getNextUse throws, the trace is printed, slot 22 stays
            // empty and the menu still opens.
            Kit kit = new Kit(rank.toLowerCase(), order.getEss());
            // A next-use time of zero means the kit can be claimed now; any other value selects
            // the cooldown item.
            Menu.setItem(22, (order.getKitItems().containsKey(rank.toLowerCase()))?((kit.getNextUse(order.getEss().getUser(p)) == 0L)?chestItem:cooldownItem):emptyItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        p.openInventory(Menu);
    }

    /**
     * The chest and cooldown items are rebuilt for this player's group so that ItemStack.equals
     * can tell which state item was clicked; a change to how open builds them must be mirrored
     * here.
     */
    @EventHandler
    public void ClickMenu(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        String rank = order.getPerm().getPrimaryGroup(p);
        List<String> chest = order.getInstance().getConfig().getStringList("chest.lore");
        chest.replaceAll(s -> s.replace("&","§").replace("%name%",rank));
        ItemStack chestItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("chest.id")))).setDurability((short) order.getInstance().getConfig().getInt("chest.data")).
                setName(order.getInstance().getConfig().getString("chest.displayname").replace("&", "§").replace("%name%", rank)).
                setLore(chest).toItemStack();
        List<String> cooldown = order.getInstance().getConfig().getStringList("cooldown.lore");
        cooldown.replaceAll(s -> s.replace("&","§").replace("%name%", rank));
        ItemStack cooldownItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("cooldown.id")))).setDurability((short) order.getInstance().getConfig().getInt("cooldown.data")).
                setName(order.getInstance().getConfig().getString("cooldown.displayname").replace("&", "§").replace("%name%", rank)).
                setLore(cooldown).toItemStack();
        if (e.getInventory() == null) return;
        // Clicks in other inventories, and clicks on empty or unnamed stacks, pass through
        // untouched.
        if (hasNullPointer(e.getCurrentItem()) || !(e.getInventory().getName().equals(INVENTORY_NAME))) {
            return;
        }
        // From here on every click in the menu is cancelled, so no stack can be taken out.
        e.setCancelled(true);
        // The close button is matched by display name alone, so any stack carrying that name
        // closes the menu.
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("close.displayname").replace("&", "§"))) {
            e.getWhoClicked().closeInventory();
            return;
        }
        if (e.getCurrentItem().equals(chestItem)) {
            // The chest is only shown when getKitItems has the lowercased group, which satisfies
            // PreviewMenu.open's requirement.
            if (e.getClick().isRightClick()) {
                PreviewMenu.open(p);
                return;
            }
            if (e.getClick().isLeftClick()) {
                try {
                    Kit kit = new Kit(rank.toLowerCase(), order.getEss());
                    // The permission node uses the group name unchanged, while the kit itself is
                    // looked up lowercased.
                    if (p.hasPermission("essentials.kits." + rank)) {
                        // expandItems gives the kit's items to the Essentials user and setTime
                        // records the use. Reopening then rebuilds slot 22 from the new next-use
                        // time, so a kit with a delay shows the cooldown item.
                        kit.expandItems(order.getEss().getUser(p));
                        kit.setTime(order.getEss().getUser(p));
                        open(p);
                    } else {
                        p.closeInventory();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
        }
        // A left click on the cooldown item does nothing beyond the cancel above. So does any
        // click on the empty item.
        if (e.getCurrentItem().equals(cooldownItem)) {
            if (e.getClick().isRightClick()) {
                PreviewMenu.open(p);
                return;
            }
        }
    }

    private static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    private boolean hasNullPointer(ItemStack item) {
        // A stack without a display name is skipped, so the name comparisons in ClickMenu never
        // run against null.
        return item == null || item.getType() == Material.AIR || item.getItemMeta().getDisplayName() == null;
    }

    @EventHandler
    public void cmd(PlayerCommandPreprocessEvent e) {
        // Matching is by prefix, so an entry kit also catches /kits and /kit rose. The typed
        // command is cancelled and the menu opened instead, once per matching entry.
        for (String str: order.getInstance().getConfig().getStringList("replace-cmd")) {
            if (e.getMessage().startsWith("/" + str)) {
                e.setCancelled(true);
                open(e.getPlayer());
            }
        }
    }
}
