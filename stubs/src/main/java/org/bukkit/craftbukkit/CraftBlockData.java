// Part of the stand-in for the Minecraft server: the block data it keeps; pistons and droppers
// face a way, slabs have a half.
package org.bukkit.craftbukkit;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Slab;

public class CraftBlockData implements BlockData {

    private final Material material;

    CraftBlockData(Material material) {
        this.material = material;
    }

    public static BlockData create(Material material) {
        // Only slabs, pistons and droppers get typed data here. Any other material, even a chest
        // or a lever, gets plain data, unlike the server, where those are Directional too.
        if (material.name().endsWith("_SLAB")) {
            return new SlabData(material);
        }
        if (material == Material.PISTON || material == Material.DROPPER) {
            return new DirectionalData(material);
        }
        return new CraftBlockData(material);
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public CraftBlockData clone() {
        try {
            return (CraftBlockData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return material.name();
    }

    static class DirectionalData extends CraftBlockData implements Directional {

        private BlockFace facing = BlockFace.NORTH;

        DirectionalData(Material material) {
            super(material);
        }

        @Override
        public BlockFace getFacing() {
            return facing;
        }

        @Override
        public void setFacing(BlockFace facing) {
            this.facing = facing;
        }

        @Override
        public String toString() {
            return super.toString() + " facing " + facing;
        }
    }

    static class SlabData extends CraftBlockData implements Slab {

        private Type type = Type.BOTTOM;

        SlabData(Material material) {
            super(material);
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public void setType(Type type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return super.toString() + " " + type;
        }
    }
}
