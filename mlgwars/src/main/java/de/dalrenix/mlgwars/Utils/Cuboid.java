/*
 * Turns two corners into block coordinates sorted per axis into min and max, so contains needs
 * only a world match and six inclusive range checks.
 */
package de.dalrenix.mlgwars.Utils;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * The box of blocks between two corners, given in any order; both corners belong to it.
 */
public class Cuboid {

    private World world;
    private int minX;
    private int minY;
    private int minZ;
    private int maxX;
    private int maxY;
    private int maxZ;

    public Cuboid(Location first, Location second) {
        world = first.getWorld();
        // getBlockX floors, so corners at x 3.7 and -1.2 give 3 and -2, which makes minX -2 and
        // maxX 3.
        minX = Math.min(first.getBlockX(), second.getBlockX());
        minY = Math.min(first.getBlockY(), second.getBlockY());
        minZ = Math.min(first.getBlockZ(), second.getBlockZ());
        maxX = Math.max(first.getBlockX(), second.getBlockX());
        maxY = Math.max(first.getBlockY(), second.getBlockY());
        maxZ = Math.max(first.getBlockZ(), second.getBlockZ());
    }

    public boolean contains(Block block) {
        // Worlds are compared by reference, and the second corner's world was never stored.
        return block.getWorld() == world && block.getX() >= minX && block.getX() <= maxX && block.getY() >= minY
                && block.getY() <= maxY && block.getZ() >= minZ && block.getZ() <= maxZ;
    }
}
