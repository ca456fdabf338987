/*
 * Lets a player with the mlgwars.join.full permission into a full server by kicking one randomly
 * chosen online player with the VIP kick message and then allowing the login.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PreJoinEvent extends LanguageHandler implements Listener {
    private MlgWars mlgWars;

    public PreJoinEvent(MlgWars mlgWars) {
        this.mlgWars = mlgWars;
    }


    @EventHandler
    public void onPreJoin(PlayerLoginEvent event) {
        Player player = event.getPlayer();
        String kickMessage = ChatColor.translateAlternateColorCodes('&', getKickVip());

        if (event.getResult() == PlayerLoginEvent.Result.KICK_FULL) {
            if (player.hasPermission("mlgwars.join.full")) {

                int size = Bukkit.getOnlinePlayers().size();
                Random random = new Random();
                // The index falls between 0 and size minus 1, e.g. with 20 online it picks one of
                // the 20 entries of the list copied below, which holds the same players.
                int randomInt = random.nextInt(size);
                List<Player> players = new ArrayList<>(Bukkit.getOnlinePlayers());
                Player target = players.get(randomInt);
                target.kickPlayer(kickMessage);
                event.allow();
            }
        }
    }
}
