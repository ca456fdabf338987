/*
 * Chooses where a respawning player appears based on the game state: the spectator spawn while a
 * round runs (PREGAME, INGAME, DELAY) and the lobby spawn during ENDING.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.Spawns;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {

    @EventHandler
    public void on(PlayerRespawnEvent event) {
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();

        switch (currentState) {
            case PREGAME:
            case INGAME:
            case DELAY:
                event.setRespawnLocation(MlgWars.getInstance().getLoadSpawns().getSpawns().get(Spawns.SPECTATOR));
                break;
            case ENDING:
                event.setRespawnLocation(MlgWars.getInstance().getLoadSpawns().getSpawns().get(Spawns.LOBBY));
            // In any other state, such as LOBBY or IDLE, the event's own respawn location is left
            // unchanged.
            default:
                break;
        }
    }
}
