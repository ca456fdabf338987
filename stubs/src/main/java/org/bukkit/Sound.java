// Part of the stand-in for the Minecraft server: sound kinds (the stand-in plays none).
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_OPEN,
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_ENDER_DRAGON_FLAP,
    ENTITY_ITEM_PICKUP,
    ENTITY_PLAYER_LEVELUP
}
