/*
 * Shows one page of the group's kit items inside a frame with close, back and page buttons, and
 * handles clicks on them. The current page for each player name lives in the static pages map.
 * MainMenu.open resets it to 0, and ClickMenu moves it by one before calling open again to rebuild
 * the whole inventory. Buttons are recognised by their configured display names, and back returns
 * to MainMenu.open. Up and down are placed only when a later or earlier page exists, which keeps
 * the page index in range.
 */
package CyleTor.unfiX;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Paged preview of the kit items stored for the player's primary group in getKitItems, 21 items
 * per page.
 */
public class PreviewMenu implements Listener {
    /**
     * Replaced by a new inventory on every call to open.
     */
    public static Inventory Menu;
    /**
     * Maps a player name to a zero-based page index; MainMenu writes to it as well.
     */
    public static HashMap<String, Integer> pages = new HashMap<>();
    /**
     * Identical to MainMenu's title, so a title check in either class matches both menus.
     */
    public static String INVENTORY_NAME = color("§0Меню наборов");

    /**
     * Callers must ensure getKitItems has an entry for the lowercased group; this method
     * dereferences it unguarded.
     */
    public static void open(Player p) {
        Menu = Bukkit.createInventory(null, 45, INVENTORY_NAME);
        String rank = order.getPerm().getPrimaryGroup(p);
        // Ensures the player has a page entry, starting at 0, so the page arithmetic below never
        // unboxes null.
        if (pages.get(p.getName()) != null) {
            pages.put(p.getName(), pages.get(p.getName()));
        } else {
            pages.put(p.getName(), 0);
        }
        ItemStack glass = new ItemBuilder(new ItemStack(Material.STAINED_GLASS_PANE)).setDurability((short) 10).setName("").toItemStack();
        // Frame slots. 36 and 44 hold close, 37 and 43 hold back, and 39 and 41 are overwritten by
        // down and up when shown. The 21 slots left unset, 10-16, 19-25 and 28-34, receive kit
        // items.
        for (int i : Arrays.asList(0,1,2,3,4,5,6,7,8,9,17,18,26,27,35,38,39,40,41,42)) {
            Menu.setItem(i,glass);
        }
        List<String> close = order.getInstance().getConfig().getStringList("close.lore");
        close.replaceAll(s -> s.replace("&", "§"));
        ItemStack closeItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("close.id")))).setDurability((short) order.getInstance().getConfig().getInt("close.data")).
                setName(order.getInstance().getConfig().getString("close.displayname").replace("&", "§")).
                setLore(close).toItemStack();
        List<String> back = order.getInstance().getConfig().getStringList("return.lore");
        back.replaceAll(s -> s.replace("&", "§"));
        ItemStack backItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("return.id")))).setDurability((short) order.getInstance().getConfig().getInt("return.data")).
                setName(order.getInstance().getConfig().getString("return.displayname").replace("&", "§")).
                setLore(back).toItemStack();
        List<String> up = order.getInstance().getConfig().getStringList("up.lore");
        // %page% is one-based and %nextpage% is one higher. %maxpage% is ceil(size/21.0), e.g. 50
        // items give 3.
        up.replaceAll(s -> s.replace("&", "§").replace("%page%", Integer.toString(pages.get(p.getName())+1)).replace("%nextpage%", Integer.toString(pages.get(p.getName())+2)).replace("%maxpage%", Integer.toString((int) Math.ceil(order.getKitItems().get(rank.toLowerCase()).size()/21.0))));
        ItemStack upItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("up.id")))).setDurability((short) order.getInstance().getConfig().getInt("up.data")).
                setName(order.getInstance().getConfig().getString("up.displayname").replace("&", "§")).
                setLore(up).toItemStack();
        List<String> down = order.getInstance().getConfig().getStringList("down.lore");
        // %previouspage% is the stored zero-based index, which equals the one-based number of the
        // previous page: stored 2 shows page 3, previous 2.
        down.replaceAll(s -> s.replace("&", "§").replace("%page%", Integer.toString(pages.get(p.getName())+1)).replace("%previouspage%", Integer.toString(pages.get(p.getName()))).replace("%maxpage%", Integer.toString((int) Math.ceil(order.getKitItems().get(rank.toLowerCase()).size()/21.0))));
        ItemStack downItem = new ItemBuilder(new ItemStack(Material.getMaterial(order.getInstance().getConfig().getInt("down.id")))).setDurability((short) order.getInstance().getConfig().getInt("down.data")).
                setName(order.getInstance().getConfig().getString("down.displayname").replace("&", "§")).
                setLore(down).toItemStack();
        Menu.setItem(44, closeItem);
        Menu.setItem(36, closeItem);
        Menu.setItem(43, backItem);
        Menu.setItem(37,backItem);
        // Down appears from the second page on.
        if (pages.get(p.getName()) > 0) {
            Menu.setItem(39, downItem);
        }
        // Each page has 21 free slots for kit items
        if (21+21*pages.get(p.getName()) < order.getKitItems().get(rank.toLowerCase()).size()) {
            // With 50 items, page 0 (21 < 50) and page 1 (42 < 50) show up, while page 2 (63) does
            // not.
            Menu.setItem(41, upItem);
        }
        // Copies indices 21*page to 21*page+20 and stops at the end of the list. On page 2 of 50
        // items it adds indices 42-49 and breaks at 50. addItem puts them into the first empty
        // slots, which are the inner 7x3 area.
        for (int i = 1; i < 22; i++) {
            if (order.getKitItems().get(rank.toLowerCase()).size() > (i-1+21*pages.get(p.getName()))) {
                    Menu.addItem(order.getKitItems().get(rank.toLowerCase()).get(i - 1 + 21 * pages.get(p.getName())));
            } else {
                break;
            }
        }
        p.openInventory(Menu);
    }

    /**
     * Buttons are told apart by display name, checked in the order close, return, up, down. A kit
     * item whose name equals one of these names acts as that button.
     */
    @EventHandler
    public void ClickMenu(InventoryClickEvent e){
        Player p = (Player)e.getWhoClicked();
        order.getPerm().getPrimaryGroup(p);
        if (e.getInventory() == null) return;
        if (hasNullPointer(e.getCurrentItem()) || !(e.getInventory().getName().equals(INVENTORY_NAME))) {
            return;
        }
        e.setCancelled(true);
        if (e.getCurrentItem().getItemMeta().getDisplayName() == null) return;
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("close.displayname").replace("&","§"))) {
            e.getWhoClicked().closeInventory();
            return;
        }
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("return.displayname").replace("&","§"))) {
            // MainMenu.open resets the page to 0.
            MainMenu.open(p);
            return;
        }
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("up.displayname").replace("&","§"))) {
            // The new page is in range because up and down are placed only when that page exists.
            // open then rebuilds the inventory for it.
            pages.put(p.getName(), pages.get(p.getName())+1);
            open(p);
            return;
        }
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals(order.getInstance().getConfig().getString("down.displayname").replace("&","§"))) {
            pages.put(p.getName(), pages.get(p.getName())-1);
            open(p);
            return;
        }
    }

    private static String color(String msg) {
        return ChatColor.translateAlternateColorCodes('&',msg);
    }

    private boolean hasNullPointer(ItemStack item) {
        // Unlike MainMenu, items without a name are not filtered here; ClickMenu's display-name
        // check handles them after the event is cancelled.
        return (item == null) || (item.getType() == Material.AIR);
    }
}
