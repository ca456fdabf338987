// Part of the stand-in for the Minecraft server: a player writes on a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class SignChangeEvent extends BlockEvent {

    public SignChangeEvent(Block block, Player player) {
        super(block, player);
    }
}
