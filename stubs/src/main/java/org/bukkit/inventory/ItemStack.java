// Minecraft server stand-in: material, amount, durability and meta, equal when all of them are.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        // Air gets a meta here too; Bukkit returns null for AIR.
        return meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemStack)) return false;
        ItemStack other = (ItemStack) o;
        return type == other.type && amount == other.amount && durability == other.durability
                && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName()) && Objects.equals(meta.getLore(), other.meta.getLore());
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, durability, meta.getDisplayName(), meta.getLore());
    }

    @Override
    public String toString() {
        // This format is the stub's own, not Bukkit's, and the tests match it text for text.
        return type + " x" + amount + " :" + durability + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"")
                + (meta.getLore() == null ? "" : " " + meta.getLore());
    }
}
