/*
 * Outside the INGAME and PREGAME states, this listener blocks clicks in the player's own inventory
 * and handles kit selection from the kit overview inventory. A clicked item's material is matched
 * against each kit's display material, and the match is stored as that player's selected kit. The
 * player is then given a named kit item in hotbar slot 8. Message text comes from the inherited
 * LanguageHandler fields.
 */
package de.dalrenix.mlgwars.Listener.ClickListener;

import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.ItemBuilder;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class KitInventoryListener extends LanguageHandler implements Listener {

    @EventHandler
    public void on(InventoryClickEvent event) {

        Player player = (Player) event.getWhoClicked();
        Gamestate currentState = MlgWars.getInstance().getGamestateHandler().getGamestate();

        // Kit selection and the inventory lock apply only in other game states; in these two
        // states, clicks pass through untouched.
        if(currentState.equals(Gamestate.INGAME) || currentState.equals(Gamestate.PREGAME)) {
            return;
        }
        if(event.getClickedInventory() == null) {
            return;
        }

        // This is a reference comparison: any click in the player's own inventory is cancelled, so
        // items such as the kit item in slot 8 stay put.
        if(event.getClickedInventory() == player.getInventory()) {
            event.setCancelled(true);
        }

        if(event.getClickedInventory() == null) {
            return;
        }
        if(event.getCurrentItem() == null) {
            return;
        }
        if(event.getCurrentItem().getItemMeta() == null) {
            return;
        }

        if(event.getClickedInventory().equals(MlgWars.getInstance().getKitOverview().getKitInv())) {
            event.setCancelled(true);

            Material material = event.getCurrentItem().getType();

            for(Kit currentKit : Kit.values()) {

                // Enum order matters here: the loop stops at SOON, so only kits declared before it
                // can ever be chosen.
                if(currentKit.equals(Kit.SOON)) {
                    return;
                }

                Material currentMaterialFromKit = currentKit.getDisplayItem();

                // Kits are matched by material alone, so if two kits shared a material, both would
                // match and the later one would stay selected.
                if(material.equals(currentMaterialFromKit)) {

                    // put replaces any earlier choice, so each player holds at most one kit.
                    MlgWars.getInstance().getKitHandler().getSelectedKit().put(player, currentKit);

                    // For example, "&aChose %kit%" becomes green text with the kit's name in place
                    // of %kit%.
                    String chose = ChatColor.translateAlternateColorCodes('&', getKitActivated()).replace("%kit%", currentKit.getName());

                    player.sendMessage(chose);
                    player.closeInventory();
                    player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 2F, 1F);

                    ItemStack kit = new ItemBuilder(currentMaterialFromKit).setName("§7» §a" + currentKit.getName()).toItemStack();
                    player.getInventory().setItem(8, kit);
                }
            }
        }
    }
}
