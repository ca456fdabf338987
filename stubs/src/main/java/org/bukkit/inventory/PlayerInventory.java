// Part of the stand-in for the Minecraft server: a player's 36 slots, armour and held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack boots;
    private int heldItemSlot;

    public PlayerInventory() {
        super(36);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        // Any slot is kept here; Bukkit rejects one outside 0 to 8.
        this.heldItemSlot = slot;
    }

    /** The held stack, or an AIR stack when the held slot is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet == null ? null : helmet.clone();
    }

    public ItemStack getChestplate() {
        return chestplate;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate == null ? null : chestplate.clone();
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots == null ? null : boots.clone();
    }

    /** Armour goes too. */
    @Override
    public void clear() {
        super.clear();
        helmet = null;
        chestplate = null;
        boots = null;
    }
}
