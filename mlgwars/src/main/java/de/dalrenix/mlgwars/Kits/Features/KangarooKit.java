/*
 * Holds per-player kangaroo-kit state, a BukkitRunnable task and a running flag, in live maps that
 * callers read and update through the getters.
 */
package de.dalrenix.mlgwars.Kits.Features;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class KangarooKit {

    private Map<Player, BukkitRunnable> tasks = new HashMap<>();
    private Map<Player, Boolean> running = new HashMap<>();

    public Map<Player, BukkitRunnable> getTasks() {
        return tasks;
    }

    public Map<Player, Boolean> getRunning() {
        return running;
    }

}
