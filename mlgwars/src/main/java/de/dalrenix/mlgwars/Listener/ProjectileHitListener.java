/*
 * Handles projectile hits in which both the shooter and the hit entity are players, during the
 * PREGAME and INGAME states only. A snowball, egg, fishing hook or ender pearl costs the victim
 * half a health point. After that, a TELEPORTER shooter whose ender pearl landed gets a broadcast,
 * a particle circle and one random item from the chest filler's item pool.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Reacts to a player hitting another player with a projectile, only while the game is in INGAME
 * or PREGAME: thrown projectiles deal small hit damage, and only a shooter with the TELEPORTER kit
 * gets a reward, for an ender pearl hit.
 */
public class ProjectileHitListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(ProjectileHitEvent event) {
        EntityType entityType = event.getEntity().getType();
        if (event.getHitEntity() instanceof Player && event.getEntity().getShooter() instanceof Player) {
            if (MlgWars.getInstance().getGamestateHandler().getGamestate() == Gamestate.INGAME || MlgWars.getInstance().getGamestateHandler().getGamestate() == Gamestate.PREGAME) {
                Player shooter = (Player)event.getEntity().getShooter();
                Player victim = (Player) event.getHitEntity();
                // Other projectile types, such as arrows, pass through this switch with no extra
                // damage.
                switch (entityType) {
                    case SNOWBALL:
                    case EGG:
                    case FISHING_HOOK:
                    case ENDER_PEARL:
                        // Clamped at 0 because setHealth rejects negative values, so a victim at
                        // 0.3 health drops to 0 rather than -0.2.
                        victim.setHealth(Math.max(0, victim.getHealth() - .5));
                        break;
                }
                // The message is built for every player hit, though it is only broadcast in the
                // TELEPORTER branch below.
                String johnnie = ChatColor.translateAlternateColorCodes('&', getJohnCenaHit())
                        .replace("%player%", shooter.getDisplayName())
                        .replace("%victim%", victim.getDisplayName());
                if (MlgWars.getInstance().getKitHandler().getSelectedKit().get(shooter).equals(Kit.TELEPORTER) && entityType.equals(EntityType.ENDER_PEARL)) {
                    Bukkit.broadcastMessage(johnnie);
                    Random r = new Random();
                    ArrayList<ItemStack> loot = MlgWars.getInstance().getChestFiller().getItems();
                    MlgWars.getInstance().getUtils().spawnCircle(shooter.getLocation(), 5, 10);
                    // nextInt(size) picks an index from 0 to size - 1, so the item pool must hold
                    // at least one item.
                    shooter.getInventory().addItem(loot.get(r.nextInt(loot.size())));
                    shooter.playSound(shooter.getLocation(), Sound.ENTITY_ITEM_PICKUP, 7, 6);
                    shooter.sendMessage(ChatColor.translateAlternateColorCodes('&', getItemGot()));
                }
            }
        }
    }
}
