// Minecraft server stand-in: a click on a slot of the inventory a player has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;
    private final ClickType click;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot, ClickType click) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
        this.click = click;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * Slots index only the open inventory; Bukkit maps higher raw slots to the player's.
     */
    public ItemStack getCurrentItem() {
        return inventory.getItem(slot);
    }

    public ClickType getClick() {
        return click;
    }
}
