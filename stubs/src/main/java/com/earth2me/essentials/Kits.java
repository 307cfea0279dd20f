// Essentials replacement: the kits section of kits.yml.
package com.earth2me.essentials;

import org.bukkit.configuration.file.FileConfiguration;

public class Kits {
    private final FileConfiguration config;

    Kits(FileConfiguration config) {
        this.config = config;
    }

    public FileConfiguration getKits() {
        return config.getConfigurationSection("kits");
    }
}
