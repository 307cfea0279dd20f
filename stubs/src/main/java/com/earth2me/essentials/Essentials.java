// Essentials replacement: kits from plugins/Essentials/kits.yml, the item names and a User per player.
package com.earth2me.essentials;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {
    private final Map<String, User> users = new HashMap<>();
    private final ItemDb itemDb = new ItemDb();
    private Kits kits;

    @Override
    public void onEnable() {
        saveResource("kits.yml");
        kits = new Kits(FileConfiguration.load(new File(getDataFolder(), "kits.yml")));
    }

    public Kits getKits() {
        return kits;
    }

    public ItemDb getItemDb() {
        return itemDb;
    }

    public User getUser(Player player) {
        // Kit times live only in memory here; Essentials saves them in per-player userdata files.
        return users.computeIfAbsent(player.getName(), name -> new User(player));
    }
}
