// Minecraft server stand-in: a plug-in with its data folder plugins/<name>/ and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private String name;
    private FileConfiguration config;

    public final void init(String name) {
        this.name = name;
    }

    public void onEnable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Command getCommand(String name) {
        return getServer().getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        // A missing config.yml throws here; Bukkit returns an empty configuration with the jar's
        // defaults.
        if (config == null) config = FileConfiguration.load(new File(getDataFolder(), "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        saveResource("config.yml");
    }

    public void saveResource(String resource) {
        File file = new File(getDataFolder(), resource);
        // Existing files are kept silently; Bukkit logs a warning.
        if (file.exists()) return;
        file.getParentFile().mkdirs();
        try {
            Files.copy(getClass().getClassLoader().getResourceAsStream(resource), file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
