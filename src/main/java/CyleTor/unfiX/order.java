/*
 * Builds a cache that maps each Essentials kit name to the item stacks that kit holds, and sets
 * the plugin up at startup. onEnable stores the instance, fetches Essentials, looks up a Vault
 * permission provider, registers two menu listeners and the rosekit command, saves the default
 * config and finally fills the cache. Static getters share this state with other classes; the
 * instance and Essentials getters return null until onEnable has run.
 */
package CyleTor.unfiX;

import com.earth2me.essentials.Essentials;
import com.earth2me.essentials.Kit;
import com.earth2me.essentials.MetaItemStack;
import com.earth2me.essentials.textreader.SimpleTextInput;

import java.util.ArrayList;
import java.util.HashMap;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class order extends JavaPlugin
{
    private static Essentials ess;
    private static HashMap<String, ArrayList<ItemStack>> kitItems;
    
    private static Permission perms = null;
    
    public void onDisable()
    {
    }
    
    public static HashMap<String, ArrayList<ItemStack>> getKitItems()
    {
        return kitItems;
    }
    
    public static void loadAllKits()
    {
        // Only top-level kit keys are read; the map is never cleared, so a reload replaces
        // existing entries but keeps kits that were removed.
        for (String kitName : getEss().getKits().getKits().getKeys(false)) {
            ArrayList<ItemStack> items = new ArrayList<>();
            try {
                Kit kit = new Kit(kitName, getEss());
                SimpleTextInput simpleTextInput = new SimpleTextInput(kit.getItems());
                // Each line: item [amount] [meta...]
                simpleTextInput.getLines().forEach((String line) -> {
                    // Splits on runs of spaces: "diamond 5 name:Gem" gives item diamond, amount 5,
                    // and meta parsed from index 2.
                    String[] tokens = line.split(" +");
                    // A bad line, such as a non-numeric amount, skips only that item and not the
                    // whole kit.
                    try {
						ItemStack itemStack =
						        getEss().getItemDb().get(tokens[0], tokens.length > 1 ? Integer.parseInt(tokens[1]) : 1);
						if (itemStack != null && itemStack.getType() != Material.AIR) {
						    MetaItemStack metaItemStack = new MetaItemStack(itemStack);
						    if (tokens.length > 2) {
						        metaItemStack.parseStringMeta(null, true, tokens, 2, getEss());
						    }
						    items.add(metaItemStack.getItemStack());
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
                });
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when building the kit failed, so such a kit maps to an empty or partial
            // list.
            kitItems.put(kitName, items);
        }
    }
    
    private boolean setupPerm() {
        RegisteredServiceProvider<Permission> rsp = this.getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp != null) {
            perms = rsp.getProvider();
        }
        // The result is ignored in onEnable, so getPerm returns null when no provider is
        // registered.
        return perms != null;
    }
    
    public static Permission getPerm()
    {
        return perms;
    }
    
    private static order plugin;
    public static order getInstance()
    {
        return plugin;
    }
    
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§6Cracked and Leaked by SampleGroup (https://chat.example/samplegroup) | Usage SampleMark v1.1-DEV");
        plugin = this;
        ess = ((Essentials)Bukkit.getPluginManager().getPlugin("Essentials"));
        setupPerm();
        Bukkit.getPluginManager().registerEvents(new MainMenu(), this);
        Bukkit.getPluginManager().registerEvents(new PreviewMenu(), this);
        getCommand("rosekit").setExecutor(new cmd());
        saveDefaultConfig();
        // Must come after ess is assigned, since loadAllKits reads it through getEss.
        loadAllKits();
    }
    
    public static Essentials getEss()
    {
        return ess;
    }
    
    static {
        kitItems = new HashMap<>();
    }
}
