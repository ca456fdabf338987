// Part of the stand-in for the Minecraft server: slots of item stacks. A stack put in is copied;
// a stack read out is the one in the slot, so changing it changes the inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

    private final ItemStack[] items;

    public Inventory(int size) {
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Fills similar stacks first, then empty slots; returns what did not fit, by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int amount = add[i].getAmount();
            int max = add[i].getMaxStackSize();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < items.length && amount > 0; slot++) {
                    if (pass == 0 && items[slot] != null && items[slot].isSimilar(add[i])) {
                        int moved = Math.max(0, Math.min(amount, max - items[slot].getAmount()));
                        items[slot].setAmount(items[slot].getAmount() + moved);
                        amount -= moved;
                    } else if (pass == 1 && items[slot] == null) {
                        items[slot] = add[i].clone();
                        items[slot].setAmount(Math.min(amount, max));
                        amount -= items[slot].getAmount();
                    }
                }
            }
            if (amount > 0) {
                ItemStack rest = add[i].clone();
                rest.setAmount(amount);
                leftOver.put(i, rest);
            }
        }
        return leftOver;
    }

    /** Empties every slot holding a stack equal to the given one, amount included. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < items.length; slot++) {
            if (item.equals(items[slot])) {
                items[slot] = null;
            }
        }
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void clear() {
        Arrays.fill(items, null);
    }
}
