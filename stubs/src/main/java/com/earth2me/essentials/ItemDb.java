// Essentials replacement: item stacks by material name or legacy numeric id.
package com.earth2me.essentials;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ItemDb {
    public ItemStack get(String name, int amount) {
        for (Material material : Material.values()) {
            if (material.name().equalsIgnoreCase(name) || String.valueOf(material.getId()).equals(name)) {
                return new ItemStack(material, amount);
            }
        }
        // Unknown names give null here, unlike Essentials, which throws.
        return null;
    }
}
