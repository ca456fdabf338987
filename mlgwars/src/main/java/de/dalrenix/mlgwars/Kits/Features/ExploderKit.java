/*
 * Tracks each player's placed TNT locations in a live map that callers edit in place, while the
 * setter swaps the whole map.
 */
package de.dalrenix.mlgwars.Kits.Features;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ExploderKit {

    private Map<Player, ArrayList<Location>> placedTnt = new HashMap<>();

    public Map<Player, ArrayList<Location>> getPlacedTnt() {
        return placedTnt;
    }

    public void setPlacedTnt(Map<Player, ArrayList<Location>> placedTnt) {
        this.placedTnt = placedTnt;
    }
}
