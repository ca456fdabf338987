/*
 * Turns a player's death into game updates: the dead player is made a spectator, the win check
 * runs, a death message is picked from the recorded damage cause and the language texts, online
 * players may get a notice with the remaining count, and the killer's kill count rises by one. The
 * players list is read after setSpectator and winDetection have run, so the notice shows whatever
 * count those calls left.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(PlayerDeathEvent event) {
        Player player = event.getEntity();

        MlgWars.getInstance().getUtils().setSpectator(player);
        MlgWars.getInstance().getUtils().winDetection();

        // The death message is set again on each pass of this loop with the same inputs, so the
        // last pass decides it; only the remaining-players notice below goes to each recipient
        // separately.
        Bukkit.getOnlinePlayers().forEach(all -> {

            Player killer = player.getKiller();
            EntityDamageEvent damageEvent = player.getLastDamageCause();
            // Null when no cause was recorded, e.g. health set to zero by another plug-in; that
            // death gets the no-cause message.
            EntityDamageEvent.DamageCause damageCause = damageEvent == null ? null : damageEvent.getCause();

            // A melee death needs a known killer, since this text fills %player% with the killer's
            // name; a melee death without one falls through to the no-cause text.
            if (damageCause == EntityDamageEvent.DamageCause.ENTITY_ATTACK && killer != null) {

                event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', getPvp())
                        .replace("%victim%", player.getDisplayName()).replace("%player%",
                                killer.getDisplayName()));
            } else if (damageCause == EntityDamageEvent.DamageCause.FALL) {
                event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', getFallDamage())
                        .replace("%victim%", player.getDisplayName()));
            } else if (damageCause == EntityDamageEvent.DamageCause.SUICIDE || damageCause == EntityDamageEvent.DamageCause.VOID) {
                // Void deaths share the suicide text with real suicides.
                event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', getSuicide())
                        .replace("%victim%", player.getDisplayName()));
            } else if (damageCause == EntityDamageEvent.DamageCause.SUFFOCATION) {
                event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', getSuffocation())
                        .replace("%victim%",  player.getDisplayName()));
            } else {
                event.setDeathMessage(ChatColor.translateAlternateColorCodes('&', getNoCause())
                        .replace("%victim%", player.getDisplayName()));
            }

            // The notice goes out only while more than one player is left, e.g. with two left each
            // online player is told 2, and with one left nothing is sent.
            if (MlgWars.getInstance().getData().getPlayers().size() > 1) {
                all.sendMessage(ChatColor.translateAlternateColorCodes('&', getPlayerLeft()).replace("%size%", Integer.toString(MlgWars.getInstance().getData().getPlayers().size())));
            }
        });

        // Count the kill once, not once per online player
        Player killer = player.getKiller();
        // The self check stops a player recorded as their own killer from gaining a kill;
        // otherwise the stored count is read and written back plus one, e.g. 2 becomes 3.
        if (killer != null && killer != player) {
            MlgWars.getInstance().getData().getPlayerKills().put(killer, MlgWars.getInstance().getData().getPlayerKills().get(killer) + 1);
        }
    }
}
