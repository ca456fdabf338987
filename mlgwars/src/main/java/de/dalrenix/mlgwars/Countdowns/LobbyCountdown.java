package de.dalrenix.mlgwars.Countdowns;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Counts lobby-timer seconds down in LOBBY. At 0, in DELAY, every player goes to a player spawn of
 * the map with the chosen kit; three seconds later the grace period counts down in PREGAME, and
 * then the round is INGAME.
 */
public class LobbyCountdown extends Countdown {

    private boolean running;

    public void start() {
        running = true;
        count(Gamestate.LOBBY, getLobby_timer(), getMsgStart(), this::startRound);
    }

    /**
     * Back to IDLE.
     */
    public void stop() {
        running = false;
        cancelTask();
        MlgWars.getInstance().getGamestateHandler().setGamestate(Gamestate.IDLE);
    }

    public boolean isRunning() {
        return running;
    }

    private void startRound() {
        // Cleared when the lobby timer reaches 0, so isRunning() covers only the LOBBY phase.
        running = false;
        // Called before the teleports because count() switches to DELAY at once. The chain is 3
        // seconds of DELAY, then the grace period in PREGAME, then INGAME.
        count(Gamestate.DELAY, 3, null, () -> count(Gamestate.PREGAME, getGrace_period(), getMsgGrace(),
                () -> MlgWars.getInstance().getGamestateHandler().setGamestate(Gamestate.INGAME)));
        List<Location> spawns = MlgWars.getInstance().getLoadSpawns().getPlayerSpawns();
        List<Player> players = MlgWars.getInstance().getData().getPlayers();
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            player.getInventory().clear();
            // Players are spread over the spawns by index and wrap when there are more players
            // than spawns: 10 players on 8 spawns puts players 9 and 10 on spawns 1 and 2. An
            // empty spawn list throws here.
            player.teleport(spawns.get(i % spawns.size()));
            MlgWars.getInstance().getKitHandler().setItems(player);
        }
    }
}
