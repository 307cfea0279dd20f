// Minecraft server stand-in: a few materials with their legacy numeric ids.
package org.bukkit;

public enum Material {
    /**
     * Far fewer than Bukkit's Material, so most item names find nothing.
     */
    AIR(0), STONE(1), COBBLESTONE(4), LOG(17), TORCH(50), CHEST(54), ENDER_CHEST(130), STAINED_GLASS_PANE(160),
    BARRIER(166), APPLE(260), BOW(261), ARROW(262), DIAMOND(264), IRON_INGOT(265), IRON_SWORD(267),
    DIAMOND_SWORD(276), BREAD(297), GOLDEN_APPLE(322), BOOK(340), WATCH(347), COOKED_BEEF(364);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
