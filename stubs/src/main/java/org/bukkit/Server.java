// Minecraft server stand-in: loads Essentials, a Vault Permission provider and the given plug-ins, then runs console lines.
package org.bukkit;

import com.earth2me.essentials.Essentials;
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.milkbowl.vault.permission.Permission;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final Map<String, Player> players = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final CommandSender console = message -> System.out.println(message);
    private final Map<String, String> groups = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final ServicesManager servicesManager = new ServicesManager();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                line = line.trim();
                if (!line.isEmpty()) Bukkit.server.handle(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void start(String... plugins) throws Exception {
        Server server = Bukkit.server = new Server();
        server.servicesManager.register(Permission.class, new Permission() {
            public String getPrimaryGroup(Player player) {
                return server.groups.get(player.getName());
            }
        });
        server.pluginManager.enable("Essentials", new Essentials());
        for (String path : plugins) {
            URLClassLoader loader = new URLClassLoader(new URL[] {new File(path).toURI().toURL()}, Server.class.getClassLoader());
            Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
            // Only command names are read from plugin.yml; aliases are not registered here, unlike
            // Bukkit, where an alias also reaches its command.
            for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
                server.commands.put(name, new Command());
            }
            Class<?> main = loader.loadClass((String) yml.get("main"));
            server.pluginManager.enable((String) yml.get("name"), (JavaPlugin) main.getDeclaredConstructor().newInstance());
        }
    }

    /**
     * join, show and click exist only in this stub, not in Bukkit; join's third word becomes the
     * player's Vault primary group, and any further words are the player's only permissions.
     */
    public void handle(String line) throws Exception {
        String[] words = line.split(" +");
        Player player = players.get(words[0]);
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(3, words.length)));
            groups.put(words[1], words[2]);
        } else if (words[0].equals("show")) {
            System.out.print(players.get(words[1]).getInventory().show());
        } else if (player != null && words[1].equals("click")) {
            InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2]),
                    ClickType.valueOf(words[3].toUpperCase()));
            pluginManager.callEvent(event);
            System.out.println("click cancelled: " + event.isCancelled());
        } else if (player != null && words[1].startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line.substring(words[0].length() + 1));
            pluginManager.callEvent(event);
            if (!event.isCancelled()) dispatch(player, event.getMessage().substring(1));
        } else {
            dispatch(console, line);
        }
    }

    private void dispatch(CommandSender sender, String text) {
        String[] words = text.split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            // Bukkit's default reply also points to /help; here the sender gets just these two
            // words.
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }
}
