/*
 * During ENDING, typing gg in chat gives each player a one-time coin message and a level-up sound
 * when gg coins are enabled; chat in other states is ignored. The setting, amount and text come
 * from the inherited LanguageHandler.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(AsyncPlayerChatEvent event) {

        Player player = event.getPlayer();

        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();

        if(!currentState.equals(Gamestate.ENDING)) {
            return;
        }
        else {

            if(isGgCoinsEnabled()) {

                if(event.getMessage().equalsIgnoreCase("gg")) {

                    // Read as a primitive, so the player needs an entry; setting it true stops a
                    // second reward.
                    if(!MlgWars.getInstance().getData().getGg().get(player)) {

                        MlgWars.getInstance().getData().getGg().put(player, true);

                        // Colour codes are translated before %coins% is replaced with the amount.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getGgCoins()).replace("%coins%", Integer.toString(getCoinsGG())));
                        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 7, 5);
                    }
                }
            }
        }
    }
}
