// Essentials replacement: a player and the times the player took each kit.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

public class User {
    final Map<String, Long> kitTimes = new HashMap<>();
    private final Player base;

    User(Player base) {
        this.base = base;
    }

    public Player getBase() {
        return base;
    }
}
