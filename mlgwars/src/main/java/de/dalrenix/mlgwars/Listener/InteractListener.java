/*
 * Handles right-clicks: first it settles whether the click may act at all, then it runs the
 * ability of the player's selected kit. Setup mode with the bypass permission lets anything
 * through, the chest item in IDLE or LOBBY opens the kit overview, any state other than PREGAME or
 * INGAME cancels the click, and spectators are cancelled too. Past these checks each kit block
 * tests the selected kit and the held item itself, so only the one matching kit's ability can run.
 * Consumed items are taken one at a time from the main hand.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Chest;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InteractListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // A player with no map entry gets null here, which matches none of the kit checks below.
        Kit currentKit = MlgWars.getInstance().getKitHandler().getSelectedKit().get(player);

        if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {

            Gamestate gamestate = MlgWars.getInstance().getGamestateHandler().getGamestate();

            // The bypass is checked first, so in setup mode permitted builders interact normally
            // in any game state.
            if (MlgWars.getInstance().isInSetup() && player.hasPermission("mlgwars.bypass")) {
                event.setCancelled(false);
                return;
            } else if (event.getMaterial() == Material.CHEST && (gamestate.equals(Gamestate.IDLE) || gamestate.equals(Gamestate.LOBBY))) {
                player.openInventory(MlgWars.getInstance().getKitOverview().getKitInv());
                player.playSound(player.getLocation(), Sound.BLOCK_CHEST_OPEN, 2, 1);
                return;
            } else if (!gamestate.equals(Gamestate.PREGAME) && !gamestate.equals(Gamestate.INGAME)) {
                event.setCancelled(true);
                return;
            } else if (MlgWars.getInstance().getData().getSpecators().contains(player)) {
                event.setCancelled(true);
                return;
            }

            // Using the blaze rod takes it from the inventory and places the platform, so each rod
            // gives one use.
            if (currentKit == Kit.SAVER) {
                if (player.getInventory().getItemInMainHand().getType() == Material.BLAZE_ROD) {
                    player.getInventory().remove(player.getInventory().getItemInMainHand());
                    MlgWars.getInstance().getUtils().placePlatform(player);
                }
            }

            if(currentKit == Kit.THIEF) {
                if(event.getClickedBlock() != null) {
                    if(event.getClickedBlock().getType() == Material.CHEST || event.getClickedBlock().getType() == Material.TRAPPED_CHEST) {
                        // Right-clicking a chest or trapped chest empties it into the thief's
                        // inventory instead of just opening it.
                        Chest chest = (Chest) event.getClickedBlock().getState();
                        Inventory chestInv = chest.getBlockInventory();
                        PlayerInventory inventory = player.getInventory();

                        for(ItemStack content : chestInv.getContents()) {
                            if (content != null) {
                                inventory.addItem(content);
                            }
                        }

                        // The chest is cleared after every non-empty slot has been handed to
                        // addItem.
                        chestInv.clear();
                        // Closes the chest view the click may have opened, after the items have
                        // already moved.
                        player.closeInventory();
                        // 140 ticks at amplifier 1 is seven seconds of Speed II; the true flag
                        // lets it replace an existing speed effect.
                        player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 140, 1, false, true, true), true);
                    }
                }
            }

            if (currentKit == Kit.THROWER) {
                if (event.getMaterial() == Material.TNT) {
                    // Cancelling stops the TNT from being placed as a block; instead one is taken
                    // from the held stack, e.g. 3 becomes 2, while a stack of 1 is removed.
                    event.setCancelled(true);
                    final int amount = player.getInventory().getItemInMainHand().getAmount();
                    if (amount - 1 == 0) player.getInventory().remove(player.getInventory().getItemInMainHand());
                    else player.getInventory().getItemInMainHand().setAmount(amount - 1);
                    // The primed TNT starts at eye height, flies at 1.25 times the look direction
                    // and explodes after 50 ticks, two and a half seconds.
                    final TNTPrimed tnt = player.getWorld().spawn(player.getEyeLocation(), TNTPrimed.class);
                    tnt.setVelocity(player.getEyeLocation().getDirection().multiply(1.25));
                    tnt.setFuseTicks(50);

                } else if (event.getMaterial() == Material.WITHER_SKELETON_SKULL) {
                    // The skull is used up like the TNT and fired as a wither skull instead of
                    // being placed.
                    event.setCancelled(true);

                    final int amount = player.getInventory().getItemInMainHand().getAmount();
                    if (amount - 1 == 0) player.getInventory().remove(player.getInventory().getItemInMainHand());
                    else player.getInventory().getItemInMainHand().setAmount(amount - 1);
                    player.launchProjectile(WitherSkull.class);

                } else if (event.getMaterial() == Material.FIRE_CHARGE) {
                    // A fire charge is used up the same way and launched as a fireball.
                    event.setCancelled(true);
                    final int amount = player.getInventory().getItemInMainHand().getAmount();
                    if (amount - 1 == 0) player.getInventory().remove(player.getInventory().getItemInMainHand());
                    else player.getInventory().getItemInMainHand().setAmount(amount - 1);
                    player.launchProjectile(Fireball.class);
                }
            }

            if (currentKit == Kit.ASTRONAUT) {
                if (event.getMaterial() == Material.FIREWORK_ROCKET) {
                    // Only a rocket whose display name matches the configured rocket name,
                    // ignoring case, triggers the ride.
                    if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName()
                            .equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', getRocketItemName()))) {
                        final Firework firework = (Firework) player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                        FireworkMeta fireworkMeta = firework.getFireworkMeta();
                        Random r = new Random();

                        // Power 3 sets the rocket's flight duration; each colour channel is random
                        // from 0 to 254, since nextInt(255) excludes 255.
                        fireworkMeta.setPower(3);
                        fireworkMeta.addEffect(FireworkEffect
                                .builder()
                                .withColor(Color.fromBGR(r.nextInt(255), r.nextInt(255), r.nextInt(255)))
                                .flicker(true)
                                .build());
                        firework.setFireworkMeta(fireworkMeta);

                        // The player rides the spawned rocket, and one rocket is taken from the
                        // held stack.
                        firework.addPassenger(player);
                        final int amount = player.getInventory().getItemInMainHand().getAmount();
                        if (amount - 1 == 0) player.getInventory().remove(player.getInventory().getItemInMainHand());
                        else player.getInventory().getItemInMainHand().setAmount(amount - 1);
                    }
                }
            }

            if (currentKit == Kit.EXPLODER) {
                if (event.getMaterial() == Material.LEVER) {
                    // Each stored TNT location is turned to air and replaced by primed TNT with no
                    // fuse, so all of them go off at once; null entries are skipped.
                    MlgWars.getInstance().getKitHandler().getExploderKit().getPlacedTnt().get(player).forEach(location -> {

                        if (location == null) return;

                        location.getBlock().setType(Material.AIR);
                        final TNTPrimed tnt = player.getWorld().spawn(location, TNTPrimed.class);
                        tnt.setFuseTicks(0);
                    });

                    // Clearing the list means a second lever use detonates nothing until new TNT
                    // is recorded.
                    MlgWars.getInstance().getKitHandler().getExploderKit().getPlacedTnt().get(player).clear();
                }
            }
        }
    }
}
