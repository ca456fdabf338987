// Part of the stand-in for the Minecraft server: the state of a chest block, with its contents.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {

    private final Inventory inventory;

    public Chest(Block block, Inventory inventory) {
        super(block);
        this.inventory = inventory;
    }

    public Inventory getBlockInventory() {
        return inventory;
    }
}
