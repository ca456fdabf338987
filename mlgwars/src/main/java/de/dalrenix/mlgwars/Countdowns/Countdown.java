package de.dalrenix.mlgwars.Countdowns;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Counts seconds down in one game state and then runs what comes next. It tells everyone the time
 * left, as %time% in its message, at the start, every ten seconds and in the last five, and stops
 * by itself once the game has left that state.
 */
public class Countdown extends LanguageHandler {

    private BukkitRunnable task;

    public void count(Gamestate state, int seconds, String message, Runnable next) {
        // Only one countdown runs per instance. A new call stops the previous one, which is how a
        // chained next can start the following phase.
        cancelTask();
        // The state is set before scheduling, so the first run, with no delay, sees the matching
        // state instead of cancelling at once.
        MlgWars.getInstance().getGamestateHandler().setGamestate(state);
        task = new BukkitRunnable() {
            int left = seconds;

            @Override
            public void run() {
                if (MlgWars.getInstance().getGamestateHandler().getGamestate() != state) {
                    cancel();
                } else if (left == 0) {
                    cancel();
                    // This task is cancelled first, so a next that calls count() again replaces
                    // task without this one running once more.
                    next.run();
                } else {
                    if (message != null && (left == seconds || left % 10 == 0 || left <= 5)) {
                        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', message)
                                .replace("%time%", left + " " + (left == 1 ? getSecond() : getSeconds())));
                    }
                    left--;
                }
            }
        };
        // No delay, then every 20 server ticks, which is once a second at the normal 20 ticks per
        // second.
        task.runTaskTimer(MlgWars.getInstance(), 0, 20);
    }

    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }
}
