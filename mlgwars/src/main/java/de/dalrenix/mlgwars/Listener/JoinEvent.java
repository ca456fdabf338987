/*
 * Prepares each joining player and routes them by game state. Everyone gets a cleared inventory,
 * no potion effects, survival mode, full food, zero experience, the NONE kit and a false gg flag.
 * In IDLE or LOBBY the player joins the round, gets the kit chest and may start the lobby
 * countdown; in DELAY, PREGAME or INGAME they become a spectator; in ENDING they are only sent to
 * the lobby spawn.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.ItemBuilder;
import de.dalrenix.mlgwars.Utils.LanguageHandler;
import de.dalrenix.mlgwars.Utils.Spawns;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class JoinEvent extends LanguageHandler implements Listener {
    private MlgWars mlgWars;

    public JoinEvent(MlgWars mlgWars) {
        this.mlgWars = mlgWars;
    }


    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        player.getInventory().clear();
        player.getActivePotionEffects().forEach(effect -> player.removePotionEffect(effect.getType()));
        player.setGameMode(GameMode.SURVIVAL);
        player.setFoodLevel(20);
        player.setExp(0);

        this.mlgWars.getKitHandler().getSelectedKit().put(player, Kit.NONE);
        this.mlgWars.getData().getGg().put(player, false);

        String joinLobby = ChatColor.translateAlternateColorCodes('&', getJoin()).replace("%player%", player.getName());
        String itemName = ChatColor.translateAlternateColorCodes('&', getInventoryItemName());
        // The join message is suppressed by default and set again only in the lobby states.
        event.setJoinMessage(null);

        switch (this.mlgWars.getGamestateHandler().getGamestate()) {
            case IDLE:
            case LOBBY:

                this.mlgWars.getData().getPlayers().add(player);
                // The kill count starts at 0, which DeathListener later raises for each kill.
                this.mlgWars.getData().getPlayerKills().put(player, 0);

                event.setJoinMessage(joinLobby);


                // Five ticks later every online player and the newcomer are made visible to each
                // other.
                Bukkit.getScheduler().scheduleSyncDelayedTask(mlgWars, () -> Bukkit.getOnlinePlayers().forEach(current -> {
                    player.showPlayer(mlgWars, current);
                    current.showPlayer(mlgWars, player);
                }), 5L);

                ItemStack kit = new ItemBuilder(Material.CHEST).setName(itemName).toItemStack();

                // Slot 0 holds the chest that InteractListener turns into the kit selection.
                player.getInventory().setItem(0, kit);

                player.teleport(MlgWars.getInstance().getLoadSpawns().getSpawns().get(Spawns.LOBBY));

                // The countdown starts only outside setup, once the player count reaches the
                // configured minimum and the state is still IDLE, e.g. with a minimum of 4 the
                // fourth joiner starts it; the idle countdown is stopped at the same time.
                if (!MlgWars.getInstance().isInSetup() && this.mlgWars.getData().getPlayers().size() >= getMinPlayer() && this.mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.IDLE)) {
                    if (!this.mlgWars.getLobbyCountdown().isRunning()) {
                        this.mlgWars.getLobbyCountdown().start();
                        this.mlgWars.getIdleCountdown().stop();
                    }
                }
                break;
            case DELAY:
            case PREGAME:
            case INGAME:
                MlgWars.getInstance().getUtils().setSpectator(player);
                break;
            case ENDING:
                // The §f prefix gives the player a white list name during ENDING.
                player.setPlayerListName("§f" + player.getDisplayName());
                player.teleport(MlgWars.getInstance().getLoadSpawns().getSpawns().get(Spawns.LOBBY));
                break;
        }
    }
}
