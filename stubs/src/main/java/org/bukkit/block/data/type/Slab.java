// Part of the stand-in for the Minecraft server: block data of a slab, top, bottom or double.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Slab extends BlockData {

    Type getType();

    void setType(Type type);

    enum Type {
        TOP,
        BOTTOM,
        DOUBLE
    }
}
