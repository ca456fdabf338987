/*
 * Fills two fixed loot lists once in the constructor, six stacks each. The getters return those
 * same lists rather than copies, so a change made by one caller is seen by all later ones.
 */
package de.dalrenix.mlgwars.Utils;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The loot: getItems for a Teleporter's pearl hit, getItemsTier2 for what a drill finds.
 */
public class ChestFiller {

    private ArrayList<ItemStack> items = new ArrayList<>();
    private ArrayList<ItemStack> itemsTier2 = new ArrayList<>();

    public ChestFiller() {
        items.add(new ItemStack(Material.STONE_SWORD));
        items.add(new ItemStack(Material.IRON_CHESTPLATE));
        items.add(new ItemStack(Material.SNOWBALL, 8));
        items.add(new ItemStack(Material.EGG, 8));
        items.add(new ItemStack(Material.COBBLESTONE, 32));
        items.add(new ItemStack(Material.COOKED_BEEF, 4));

        itemsTier2.add(new ItemStack(Material.DIAMOND_SWORD));
        itemsTier2.add(new ItemStack(Material.DIAMOND_CHESTPLATE));
        itemsTier2.add(new ItemStack(Material.GOLDEN_APPLE, 2));
        itemsTier2.add(new ItemStack(Material.BOW));
        itemsTier2.add(new ItemStack(Material.ARROW, 16));
        itemsTier2.add(new ItemStack(Material.ENDER_PEARL, 2));
    }

    /**
     * KitTest expects the stack a pearl hit gives to equal one of these under ItemStack equals,
     * which includes the amount.
     */
    public ArrayList<ItemStack> getItems() {
        return items;
    }

    public ArrayList<ItemStack> getItemsTier2() {
        return itemsTier2;
    }
}
