/*
 * Cancels item drops in every state except PREGAME and INGAME, and during those two cancels them
 * for anyone not in the players list, so only active players can drop items while a round runs.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class DropListener implements Listener {

    @EventHandler
    public void on(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        Gamestate gamestate = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (!gamestate.equals(Gamestate.PREGAME) && !gamestate.equals(Gamestate.INGAME)) {
            event.setCancelled(true);
        }
        else if(!MlgWars.getInstance().getData().getPlayers().contains(player)) event.setCancelled(true);
    }
}
