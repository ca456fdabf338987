/*
 * start schedules the wait broadcast as a repeating sync task and keeps its id for stop to cancel.
 */
package de.dalrenix.mlgwars.Countdowns;

import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Tells everyone every thirty seconds that the server is waiting for players.
 */
public class IdleCountdown extends LanguageHandler {

    private int taskId;

    public void start() {
        // Delay 0 sends the first message at once, and 30 * 20 ticks are thirty seconds.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(MlgWars.getInstance(),
                () -> Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getMsgWait())), 0, 30 * 20);
    }

    public void stop() {
        Bukkit.getScheduler().cancelTask(taskId);
    }
}
