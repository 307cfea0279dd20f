package CyleTor.unfiX;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Chained builder for the menu items: each setter changes the wrapped stack and returns this builder.
 */
public class ItemBuilder {
    private ItemStack is;

    /**
     * No copy is made: the caller's stack is the one changed and returned.
     */
    public ItemBuilder(ItemStack is) {
        this.is = is;
    }

    public ItemBuilder setDurability(short dur) {
        is.setDurability(dur);
        return this;
    }

    /**
     * getItemMeta gives a copy, so a change counts only once setItemMeta stores it back.
     */
    public ItemBuilder setName(String name) {
        ItemMeta im = is.getItemMeta();
        im.setDisplayName(name);
        is.setItemMeta(im);
        return this;
    }

    public ItemBuilder setLore(List<String> lore) {
        ItemMeta im = is.getItemMeta();
        im.setLore(lore);
        is.setItemMeta(im);
        return this;
    }

    public ItemStack toItemStack() {
        return is;
    }
}
