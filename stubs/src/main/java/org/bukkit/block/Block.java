// Part of the stand-in for the Minecraft server: one block of a world, with its type, its block
// data and, for a chest, its inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.craftbukkit.CraftBlockData;
import org.bukkit.inventory.Inventory;

public class Block {

    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private BlockData data = CraftBlockData.create(Material.AIR);
    private Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return type;
    }

    /** A new type brings its default block data; a chest's contents go with the chest. */
    public void setType(Material type) {
        this.type = type;
        this.data = CraftBlockData.create(type);
        this.inventory = null;
    }

    /** A copy: changes count once given back with setBlockData. */
    public BlockData getBlockData() {
        return data.clone();
    }

    public void setBlockData(BlockData data) {
        this.type = data.getMaterial();
        this.data = data.clone();
    }

    public BlockState getState() {
        if (type == Material.CHEST || type == Material.TRAPPED_CHEST) {
            if (inventory == null) {
                inventory = new Inventory(27);
            }
            return new Chest(this, inventory);
        }
        return new BlockState(this);
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
