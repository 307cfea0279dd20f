// Minecraft server stand-in: the mouse button of an inventory click.
package org.bukkit.event.inventory;

/**
 * Only two kinds; Bukkit also has shift, middle and more.
 */
public enum ClickType {
    LEFT, RIGHT;

    public boolean isLeftClick() {
        return this == LEFT;
    }

    public boolean isRightClick() {
        return this == RIGHT;
    }
}
