/*
 * Builds the 36-slot kit selection inventory once, at construction: the top and bottom rows are
 * grey glass panes, and the kits are laid out in declaration order from slot 9.
 */
package de.dalrenix.mlgwars.Inventories;

import de.dalrenix.mlgwars.Kits.Kit;
import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.ItemBuilder;
import de.dalrenix.mlgwars.Utils.LanguageHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class KitOverview extends LanguageHandler {

	final ItemStack glass = new ItemBuilder(Material.GRAY_STAINED_GLASS_PANE).setName(" ").toItemStack();
	/**
	 * The title is read from the language handler once, when the field is initialised and before
	 * the constructor body runs, so later language changes do not rename this inventory.
	 */
	private Inventory kitInv = Bukkit.createInventory(null, 36,
			ChatColor.translateAlternateColorCodes('&', MlgWars.getInstance().getLanguageHandler().getInventoryName()));

	public KitOverview() {

		for (int i = 0; i < 9; i++) {

			kitInv.setItem(i, glass);

		}

		for (int i = 27; i < 36; i++) {

			kitInv.setItem(i, glass);

		}

		int i = 9;

		// NONE and SOON are skipped, so the 16 remaining kits take slots 9 to 24; slots 9 to 26
		// leave room for two more before kits would overwrite the bottom glass row at 27.
		for (Kit currentKit : Kit.values()) {

			if (currentKit == Kit.NONE || currentKit == Kit.SOON) {

				continue;

			}

			ItemStack kit = new ItemBuilder(currentKit.getDisplayItem()).setName("§e§l" + currentKit.getName())
					.setLore(currentKit.getDescription()).toItemStack();

			kitInv.setItem(i, kit);

			i++;

		}

	}

	public Inventory getKitInv() {

		return kitInv;

	}

}
