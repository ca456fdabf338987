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

/**
 * Removes a leaving player from all rosters, then ends or re-checks the round, or falls back to
 * the idle countdown.
 */
public class QuitEvent extends LanguageHandler implements Listener {

    private MlgWars mlgWars;

    public QuitEvent(MlgWars mlgWars) {
        this.mlgWars = mlgWars;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();

        player.getInventory().clear();

        String quitLobby = ChatColor.translateAlternateColorCodes('&', getLeave()).replace("%player%", player.getName());
        event.setQuitMessage(quitLobby);

        // Removal must come before the counts below, so the leaving player is no longer counted.
        mlgWars.getData().getPlayers().remove(player);
        mlgWars.getData().getSpecators().remove(player);
        mlgWars.getData().getPlayerKills().remove(player);

        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();

        if (currentState.equals(Gamestate.PREGAME) || currentState.equals(Gamestate.INGAME) || currentState.equals(Gamestate.DELAY)) {
            // The later state checks always pass inside this branch; the server shuts down once no
            // players remain mid-game.
            if (mlgWars.getData().getPlayers().size() < 1 && !mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.LOBBY) && !mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.IDLE) && !mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.ENDING)) {
                Bukkit.getServer().shutdown();
            } else {
                // With players left, the quit may leave a single survivor, so a winner is checked
                // for.
                MlgWars.getInstance().getUtils().winDetection();
            }
        }
        if (!MlgWars.getInstance().isInSetup()) {
            // In the lobby, dropping below the minimum stops the lobby countdown and resumes
            // idling.
            if (mlgWars.getData().getPlayers().size() < getMinPlayer() && mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.LOBBY)) {
                mlgWars.getLobbyCountdown().stop();
                mlgWars.getIdleCountdown().start();
            }
        }
    }
}
