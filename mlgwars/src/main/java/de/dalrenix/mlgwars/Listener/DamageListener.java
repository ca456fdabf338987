package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Filters entity-to-entity and general damage by game state and by who is a player or spectator.
 */
public class DamageListener implements Listener {

    @EventHandler
    public void on(EntityDamageByEntityEvent e) {
        Entity victimEntity = e.getEntity();
        Entity attackerEntity = e.getDamager();
        EntityType type = e.getDamager().getType();
        // Ender pearl, snowball and egg hits deal no damage but still land, so knockback stays;
        // this runs before the player checks, so it also covers non-player victims.
        switch (type){
            case ENDER_PEARL:
            case SNOWBALL:
            case EGG:
                e.setDamage(0);
                break;
        }

        if (!(victimEntity instanceof Player)) return;

        if (!(attackerEntity instanceof Player)) return;

        Player victim = (Player) victimEntity;
        Player attacker = (Player) attackerEntity;

        // Only the spectator-hits-player case is blocked; every other player-vs-player hit falls
        // through to the general damage handler below.
        if (MlgWars.getInstance().getData().getSpecators().contains(attacker)
                && MlgWars.getInstance().getData().getPlayers().contains(victim)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(EntityDamageEvent e) {
        Gamestate gamestate = MlgWars.getInstance().getGamestateHandler().getGamestate();
        // Outside PREGAME and INGAME all damage is cancelled.
        if (!gamestate.equals(Gamestate.INGAME) && !gamestate.equals(Gamestate.PREGAME)) {
            e.setCancelled(true);
        } else if (gamestate.equals(Gamestate.PREGAME) && e.getCause() != EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
            e.setCancelled(true);
        } else if (e.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
            e.setDamage(2);
        }
        // In INGAME other damage goes through as it is, so a spectator's hit cancelled above stays
        // cancelled whichever of the two handlers runs first.

    }
}
