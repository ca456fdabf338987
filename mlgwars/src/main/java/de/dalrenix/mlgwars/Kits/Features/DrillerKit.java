/*
 * Keeps per-player driller-kit state: addPlayer gives an iron block named Bohrer and seeds that
 * player's scheduler, time and placed entries, and the getters return the live collections for
 * other code to change.
 */
package de.dalrenix.mlgwars.Kits.Features;

import de.dalrenix.mlgwars.Utils.ItemBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class DrillerKit {

    private Map<Player, Integer> scheduler = new HashMap<>();
    private Map<Player, Integer> time = new HashMap<>();
    private Map<Player, Boolean> placed = new HashMap<>();
    /**
     * Each map holds corner locations; the break listener pairs every key with every value of one
     * map to form a protected cuboid.
     */
    private ArrayList<HashMap<Location, Location>> drillers = new ArrayList<>();

    public Map<Player, Boolean> getPlaced() {
        return placed;
    }

    public Map<Player, Integer> getScheduler() {
        return scheduler;
    }

    public Map<Player, Integer> getTime() {
        return time;
    }

    public void addPlayer(Player player){
        player.getInventory().addItem(new ItemBuilder(Material.IRON_BLOCK).setName("§7Bohrer").toItemStack());
        scheduler.put(player, 0);
        // Every player added starts at 10, and nothing changes it.
        time.put(player, 10);
        placed.put(player, false);
    }

    public ArrayList<HashMap<Location, Location>> getDrillers() {
        return drillers;
    }
}
