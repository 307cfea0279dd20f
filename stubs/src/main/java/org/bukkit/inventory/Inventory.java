// Minecraft server stand-in: a titled row of slots.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /**
     * Items fill empty slots whole and never merge into stacks; overflow is lost, where Bukkit
     * returns leftovers.
     */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = item;
                    break;
                }
            }
        }
    }

    public String show() {
        StringBuilder text = new StringBuilder(name + " (" + items.length + " slots)\n");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) text.append("  ").append(i).append(": ").append(items[i]).append('\n');
        }
        return text.toString();
    }
}
