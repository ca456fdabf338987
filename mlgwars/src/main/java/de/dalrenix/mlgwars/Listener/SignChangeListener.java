/*
 * On each sign edit, fetches the editing player, the edited block and that player's selected kit
 * from the kit handler, and leaves the event itself unchanged.
 */
package de.dalrenix.mlgwars.Listener;

import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChangeListener implements Listener {

    @EventHandler
    public void on(SignChangeEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        Kit kit = MlgWars.getInstance().getKitHandler().getSelectedKit().get(player);
    }
}
