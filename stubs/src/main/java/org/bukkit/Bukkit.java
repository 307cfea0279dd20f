// Minecraft server stand-in: static access to the running Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    /**
     * Exact names only; Bukkit's getPlayer also matches a case-insensitive name prefix.
     */
    public static Player getPlayer(String name) {
        return server.players.get(name);
    }
}
