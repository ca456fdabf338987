/*
 * Freezes hunger in every state except INGAME by cancelling each food level change, so food levels
 * stay put before and after the fight.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodListener implements Listener {

    @EventHandler
    public void on(FoodLevelChangeEvent event) {
        Gamestate gamestate = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (!gamestate.equals(Gamestate.INGAME)) event.setCancelled(true);
    }
}
