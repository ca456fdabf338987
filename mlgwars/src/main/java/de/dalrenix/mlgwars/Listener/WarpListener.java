/*
 * Implements the WARPER kit's delayed teleport in the DELAY, PREGAME and INGAME states.
 * Right-clicking with gunpowder sets the player's running flag and stores a repeating task in the
 * warper kit's task map. The task plays a particle countdown, teleports the player to a random
 * player spawn and uses up one gunpowder. While the flag is set, inventory clicks and hotbar
 * switches are cancelled, and any movement cancels the task and clears the flag. The warper kit's
 * running and task maps are the state that all four handlers share.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class WarpListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(InventoryClickEvent event) {
        // getWhoClicked returns a human entity, so the cast to Player is guarded first.
        if (!(event.getWhoClicked() instanceof Player)) { return; }
        Player player = (Player) event.getWhoClicked();
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (currentState.equals(Gamestate.DELAY) || currentState.equals(Gamestate.PREGAME) || currentState.equals(Gamestate.INGAME)) {
            if (MlgWars.getInstance().getKitHandler().getSelectedKit().get(player).equals(Kit.WARPER)) {
                if (MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().get(player)) {
                    // Blocking inventory clicks during a warp keeps the gunpowder stack in place
                    // until the task consumes it from the main hand.
                    event.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void on(PlayerItemHeldEvent event) {
        Player player = event.getPlayer();
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (currentState.equals(Gamestate.DELAY) || currentState.equals(Gamestate.PREGAME) || currentState.equals(Gamestate.INGAME)) {
            if (MlgWars.getInstance().getKitHandler().getSelectedKit().get(player).equals(Kit.WARPER)) {
                if (MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().get(player)) {
                    // Switching slots would change which main-hand stack the final step reduces,
                    // so the held slot stays fixed during a warp.
                    event.setCancelled(true);
                }
            }
        }
    }
    /**
     * PlayerMoveEvent also fires when the player only turns their head, so looking around aborts a
     * pending warp as well.
     */
    @EventHandler
    public void on(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (currentState.equals(Gamestate.DELAY) || currentState.equals(Gamestate.PREGAME) || currentState.equals(Gamestate.INGAME)) {
            if (MlgWars.getInstance().getKitHandler().getSelectedKit().get(player).equals(Kit.WARPER)) {
                if (MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().get(player)) {
                    // The task is cancelled before the flag is cleared. Its entry stays in the
                    // task map until the next warp overwrites it.
                    MlgWars.getInstance().getKitHandler().getWarperKit().getTasks().get(player).cancel();
                    MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().put(player, false);
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', getTeleportCanceled()));
                }
            }
        }
    }

    @EventHandler
    public void on(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (currentState.equals(Gamestate.DELAY) || currentState.equals(Gamestate.PREGAME) || currentState.equals(Gamestate.INGAME)) {
            if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (event.getMaterial() == Material.GUNPOWDER) {
                    if (MlgWars.getInstance().getKitHandler().getSelectedKit().get(player).equals(Kit.WARPER)) {
                        if (!(MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().get(player))) {
                            MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().put(player, true);
                            MlgWars.getInstance().getKitHandler().getWarperKit().getTasks().put(player, new BukkitRunnable() {
                                // Each warp keeps its own counter and height, so warps by several
                                // players at once do not share them.
                                int time;
                                double height = 0.25;

                                @Override
                                public void run() {
                                    // run executes once per second. Calls with time 0 to 4 draw
                                    // rings and call 5 finishes the warp, so the teleport happens
                                    // five seconds after the click.
                                    switch (time) {

                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3:
                                        case 4:
                                            // Each call stacks as many witch-particle rings as
                                            // time, 0.5 apart starting at 0.25. Time 0 draws none,
                                            // and time 3 draws rings at 0.25, 0.75 and 1.25 blocks
                                            // above the player.
                                            for (int i = 0; i < time; i++) {
                                                MlgWars.getInstance().getUtils().spawnCircleParticle(player.getLocation().clone().add(0, height, 0), 0.75, 50, Particle.SPELL_WITCH);
                                                height +=0.5;
                                            }
                                            break;
                                        case 5:
                                            // nextInt(size) selects an index from 0 to size - 1
                                            // among the loaded player spawns.
                                            player.teleport(MlgWars.getInstance().getLoadSpawns().getPlayerSpawns().get(new Random().nextInt(MlgWars.getInstance().getLoadSpawns().getPlayerSpawns().size())));
                                            MlgWars.getInstance().getKitHandler().getWarperKit().getTasks().remove(player);
                                            MlgWars.getInstance().getKitHandler().getWarperKit().getRunning().put(player, false);
                                            int amount = player.getInventory().getItemInMainHand().getAmount();
                                            // A stack of exactly one is removed from the
                                            // inventory, while a larger stack, say 3, is set to 2.
                                            if ((amount - 1) == 0) {
                                                player.getInventory().remove(player.getInventory().getItemInMainHand());
                                            } else {
                                                player.getInventory().getItemInMainHand().setAmount(amount - 1);
                                            }
                                            // cancel only stops future runs. The rest of this call
                                            // still executes, so the pling below sounds at the
                                            // destination.
                                            cancel();
                                            break;
                                    }
                                    player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 5, 7);
                                    time++;
                                    // Resetting height makes the next call start its rings at 0.25
                                    // again.
                                    height = 0.25;
                                }
                            });
                            // With delay 0 and period 20 ticks, the first run happens on the next
                            // scheduler tick and later runs one second apart.
                            MlgWars.getInstance().getKitHandler().getWarperKit().getTasks().get(player).runTaskTimer(MlgWars.getInstance(), 0, 20);
                        } else {
                            // A second right-click while a warp is pending only sends the progress
                            // message and starts no second task.
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', getTeleportProgress()));
                        }

                    }
                }
            }
        }
    }
}
