package de.dalrenix.mlgwars.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Who plays and who watches this round, who has said gg, and each player's kills.
 */
public class Data {

    /**
     * All four collections are handed out live, and callers add and remove directly, as
     * setSpectator does.
     */
    private List<Player> players = new ArrayList<>();
    private List<Player> specators = new ArrayList<>();
    /**
     * The keys are the Player objects themselves.
     */
    private Map<Player, Boolean> gg = new HashMap<>();
    private Map<Player, Integer> playerKills = new HashMap<>();

    public List<Player> getPlayers() {
        return players;
    }

    public List<Player> getSpecators() {
        return specators;
    }

    public Map<Player, Boolean> getGg() {
        return gg;
    }

    public Map<Player, Integer> getPlayerKills() {
        return playerKills;
    }
}
