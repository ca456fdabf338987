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
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Resets each joining player to a clean lobby state, then branches on the game state: lobby
 * joiners become players, mid-game joiners become spectators.
 */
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

        // Every joiner gets entries in the kit and gg maps, even spectators, so later lookups by
        // player find a value.
        mlgWars.getKitHandler().getSelectedKit().put(player, Kit.NONE);
        mlgWars.getData().getGg().put(player, false);

        String joinLobby = ChatColor.translateAlternateColorCodes('&', getJoin()).replace("%player%", player.getName());
        String itemName = ChatColor.translateAlternateColorCodes('&', getInventoryItemName());
        // Cleared first so that only lobby joins get a message; the other states stay silent.
        event.setJoinMessage(null);

        Gamestate currentState = mlgWars.getGamestateHandler().getGamestate();

        switch (currentState) {
            case IDLE:
            case LOBBY:
                mlgWars.getData().getPlayers().add(player);
                mlgWars.getData().getPlayerKills().put(player, 0);
                event.setJoinMessage(joinLobby);
                // Delayed 5 ticks so that every online player is shown to the joiner and back,
                // undoing any hiding left over from an earlier round.
                Bukkit.getScheduler().scheduleSyncDelayedTask(mlgWars, () -> Bukkit.getOnlinePlayers().forEach(current -> {
                    player.showPlayer(mlgWars, current);
                    current.showPlayer(mlgWars, player);
                }), 5L);
                ItemStack kit = new ItemBuilder(Material.CHEST).setName(itemName).toItemStack();
                player.getInventory().setItem(0, kit);
                // The lobby spawn is stored untyped, hence the cast; a missing entry would
                // teleport to null.
                player.teleport((Location) MlgWars.getInstance().getLoadSpawns().getSpawns().get(Spawns.LOBBY));
                if (!MlgWars.getInstance().isInSetup()) {
                    // The countdown only starts from IDLE, not LOBBY, and only once the player
                    // count reaches the minimum, e.g. a minimum of 2 starts it on the second join.
                    if (mlgWars.getData().getPlayers().size() >= getMinPlayer() && mlgWars.getGamestateHandler().getGamestate().equals(Gamestate.IDLE)) {
                        // Guards against restarting a running lobby countdown on every further
                        // join.
                        if (!mlgWars.getLobbyCountdown().isRunning()) {
                            mlgWars.getLobbyCountdown().start();
                            mlgWars.getIdleCountdown().stop();
                        }
                    }
                }
                break;
            case DELAY:
            case PREGAME:
            case INGAME:
                MlgWars.getInstance().getUtils().setSpectator(player);
                break;
            case ENDING:
                player.setPlayerListName("§f" + player.getDisplayName());
                player.teleport((Location) MlgWars.getInstance().getLoadSpawns().getSpawns().get(Spawns.LOBBY));
                break;
        }
    }
}
