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
 * Applies small hit damage from thrown projectiles and grants loot for ender pearl hits by a
 * Teleporter kit, only in PREGAME or INGAME.
 */
public class ProjectileHitListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(ProjectileHitEvent event) {

        EntityType entityType = event.getEntity().getType();

        // Both the hit entity and the shooter must be players; other hits and other game states
        // are ignored.
        if (event.getHitEntity() instanceof Player && event.getEntity().getShooter() instanceof Player && (MlgWars.getInstance().getGamestateHandler().getGamestate() == Gamestate.INGAME || MlgWars.getInstance().getGamestateHandler().getGamestate() == Gamestate.PREGAME)) {

            Player shooter = (Player) event.getEntity().getShooter();

            Player victim = (Player) event.getHitEntity();

            switch (entityType) {
                case SNOWBALL:
                case EGG:
                case FISHING_HOOK:
                case ENDER_PEARL:
                    // Half a health point per hit, clamped at 0 so setHealth never gets a negative
                    // value.
                    victim.setHealth(Math.max(0, victim.getHealth() - .5));
                    break;
            }

            String johnnie = ChatColor.translateAlternateColorCodes('&', getJohnCenaHit()).replace("%player%", shooter.getDisplayName()).replace("%victim%", victim.getDisplayName());

            // Assumes the shooter has a kit entry, which JoinEvent puts for every joiner; with no
            // entry this would throw.
            if (((Kit) MlgWars.getInstance().getKitHandler().getSelectedKit().get(shooter)).equals(Kit.TELEPORTER) && entityType.equals(EntityType.ENDER_PEARL)) {
                Bukkit.broadcastMessage(johnnie);
                Random r = new Random();
                ArrayList<ItemStack> loot = MlgWars.getInstance().getChestFiller().getItems();
                MlgWars.getInstance().getUtils().spawnCircle(shooter.getLocation(), 5, 10);
                // One random item from the chest filler pool; an empty pool would make nextInt
                // throw.
                shooter.getInventory().addItem(loot.get(r.nextInt(loot.size())));
                shooter.playSound(shooter.getLocation(),Sound.ENTITY_ITEM_PICKUP, 7, 6);
                shooter.sendMessage(ChatColor.translateAlternateColorCodes('&', getItemGot()));
            }
        }
    }
}
