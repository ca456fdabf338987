/*
 * Implements the kangaroo kit's double jump. When a player with that kit toggles flight during
 * PREGAME or INGAME and no cooldown runs, the toggle is cancelled and turned into a forward leap,
 * the kit's running flag is set, and a per-second task shows a progress bar and clears the flag
 * after ten runs. Flight permission comes back only at the end of the cooldown, so the next double
 * tap can fire then.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class FlyListener implements Listener {

    @EventHandler
    public void on(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();
        Kit kit = MlgWars.getInstance().getKitHandler().getSelectedKit().get(player);
        Gamestate gamestate = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (gamestate == Gamestate.PREGAME || gamestate == Gamestate.INGAME) {

            if (kit == Kit.KANGAROO) {
                // The running flag is the cooldown lock; while it is true the toggle is left
                // alone.
                if (!MlgWars.getInstance().getKitHandler().getKangarooKit().getRunning().get(player)) {
                    event.setCancelled(true);
                    // Flight is taken away at once so the player cannot hover; the launch is the
                    // look direction times 2 with the vertical part fixed at 0.9, e.g. looking
                    // straight ahead gives 2 forward and 0.9 upward per tick.
                    player.setAllowFlight(false);
                    player.setFlying(false);
                    player.setVelocity(player.getLocation().getDirection().multiply(2.0).setY(0.9));
                    player.playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_FLAP, 5, 3);
                    MlgWars.getInstance().getKitHandler().getKangarooKit().getRunning().put(player, true);

                    // The task is stored per player and replaces any earlier entry for that player
                    // in the map.
                    MlgWars.getInstance().getKitHandler().getKangarooKit().getTasks().put(player, new BukkitRunnable() {
                        // Each cooldown counts its own seconds, so two kangaroos do not share one.
                        int i;

                        @Override
                        public void run() {
                            i++;
                            player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(MlgWars.getInstance()
                                    .getUtils().getProgressBar(i, 10, 10, '\u2588', ChatColor.GREEN, ChatColor.DARK_GRAY)));
                            if (i == 10) {
                                MlgWars.getInstance().getKitHandler().getKangarooKit().getRunning().put(player, false);
                                // Flight is allowed again, so the next double jump can fire.
                                player.setAllowFlight(true);
                                this.cancel();
                            }
                        }
                    });
                    // Starts with no delay and then repeats every 20 ticks, so i reaches 10 on the
                    // tenth run, about nine seconds after the leap.
                    MlgWars.getInstance().getKitHandler().getKangarooKit().getTasks().get(player).runTaskTimer(MlgWars.getInstance(), 0, 20);
                }
            }
        }
    }

}
