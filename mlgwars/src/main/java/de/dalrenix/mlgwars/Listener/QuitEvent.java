/*
 * Cleans up after a leaving player by emptying their inventory, setting the configured leave text
 * as the quit message and dropping them from the player, spectator and kill lists. The removal
 * comes first so the later counts already exclude the leaver. In a running round this then either
 * stops the server or triggers win detection. In the lobby it can fall back from the lobby
 * countdown to the idle countdown.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitEvent extends LanguageHandler implements Listener {

    private MlgWars mlgWars;

    public QuitEvent(MlgWars mlgWars) {
        this.mlgWars = mlgWars;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();
        player.getInventory().clear();

        //Quit Message
        String quitLobby = ChatColor.translateAlternateColorCodes('&', getLeave())
                .replace("%player%", player.getName());
        event.setQuitMessage(quitLobby);

        //Remove Player from all Lists
        mlgWars.getData().getPlayers().remove(player);
        mlgWars.getData().getSpecators().remove(player);
        mlgWars.getData().getPlayerKills().remove(player);

        //Call Win-Detection
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();
        if (currentState.equals(Gamestate.PREGAME) || currentState.equals(Gamestate.INGAME) || currentState.equals(Gamestate.DELAY)) {
            // With no active players left in a running round, the server is shut down instead of
            // looking for a winner.
            if (mlgWars.getData().getPlayers().size() < 1 && !mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.LOBBY) && !mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.IDLE) && !mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.ENDING)) {
                Bukkit.getServer().shutdown();
            } else {
                MlgWars.getInstance().getUtils().winDetection();
            }
        }

        //Check For Minimal Player Count
        if (!MlgWars.getInstance().isInSetup()) {
            // Skipped in setup mode. With a minimum of 2 and one player left in the lobby, for
            // example, the lobby countdown stops and the idle countdown starts again.
            if (mlgWars.getData().getPlayers().size() < getMinPlayer() && mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.LOBBY)) {
                mlgWars.getLobbyCountdown().stop();
                mlgWars.getIdleCountdown().start();
            }
        }
    }
}
