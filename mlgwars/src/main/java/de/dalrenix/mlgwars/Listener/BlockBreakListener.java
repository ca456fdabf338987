/*
 * Decides whether a block break goes through, checking in order: setup mode with the bypass
 * permission allows it outright, while any state other than pregame or ingame, and spectators,
 * cancel it. Breaks inside a driller cuboid are cancelled next. Last, when an exploder player
 * breaks TNT they placed, that location is dropped from the kit's list.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.Cuboid;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreakListener implements Listener {

    private MlgWars mlgWars;

    public BlockBreakListener(MlgWars mlgWars){
        this.mlgWars = mlgWars;
    }

	@EventHandler
    public void on(BlockBreakEvent event){
        Player player = event.getPlayer();
        Gamestate currentState = mlgWars.getGamestateHandler().getGamestate();
        Kit kit = mlgWars.getKitHandler().getSelectedKit().get(player);
        Location brokenBlock = event.getBlock().getLocation();

        //Setup

        if (MlgWars.getInstance().isInSetup() && player.hasPermission("mlgwars.bypass")) {
            event.setCancelled(false);
            return;
        }

        if(!currentState.equals(Gamestate.PREGAME) && !currentState.equals(Gamestate.INGAME)){
            event.setCancelled(true);
            return;
        }

        if (MlgWars.getInstance().getData().getSpecators().contains(player)) {
            event.setCancelled(true);
            return;
        }

        //Driller Kit

        MlgWars.getInstance().getKitHandler().getDrillerKit().getDrillers().forEach(currentList -> currentList.values().forEach(max -> currentList.keySet().forEach(min -> {
		    // Every key of a map is tried as one corner against every value as the other, so a map
		    // with two keys and one value yields two cuboids.
		    Cuboid cuboid = new Cuboid(min, max);
		    if(cuboid.contains(event.getBlock())){
		        // Only cancels and never returns; the TNT bookkeeping below skips a cancelled
		        // break.
		        event.setCancelled(true);
            }
        })));

        //Remove old tnt

        if(kit.equals(Kit.EXPLODER) && event.getBlock().getType() == Material.TNT) {
            // Primed with an empty list when the kit is given.
            ArrayList<Location> blocks = mlgWars.getKitHandler().getExploderKit().getPlacedTnt().get(player);
            if(event.getBlock().getType() == Material.TNT){
                // The location is dropped only if no earlier check cancelled the break, so TNT
                // inside a driller area stays recorded.
                if(!event.isCancelled() && blocks.contains(brokenBlock)){
                    blocks.remove(brokenBlock);
                    mlgWars.getKitHandler().getExploderKit().getPlacedTnt().put(player, blocks);
                }
            }
        }
    }
}
