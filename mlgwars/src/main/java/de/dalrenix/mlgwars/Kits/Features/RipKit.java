package de.dalrenix.mlgwars.Kits.Features;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class RipKit {

    /**
     * Stores a Long per player; nothing writes to it yet.
     */
    private Map<Player, Long> killed = new HashMap<>();

    public Map<Player, Long> getKilled() {
        return killed;
    }

}
