// Part of the stand-in for the Minecraft server: the data of a block beyond its type.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData extends Cloneable {

    Material getMaterial();

    BlockData clone();
}
