// Minecraft server stand-in: a player joined at the console, with permissions, an inventory and an open menu.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private final Inventory inventory;
    private Inventory open;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        this.inventory = Bukkit.createInventory(this, 36, name + "'s inventory");
    }

    public String getName() {
        return name;
    }

    public boolean isOnline() {
        return true;
    }

    /**
     * Only listed nodes count here; Bukkit also honours operator status, defaults and child
     * permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getOpenInventory() {
        return open != null ? open : inventory;
    }

    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + message);
    }

    public void openInventory(Inventory inventory) {
        open = inventory;
        System.out.print(name + " opens " + inventory.show());
    }

    public void closeInventory() {
        if (open != null) System.out.println(name + " closes " + open.getName());
        open = null;
    }
}
