// Part of the stand-in for the Minecraft server: a world's difficulty.
package org.bukkit;

public enum Difficulty {
    PEACEFUL,
    EASY,
    NORMAL,
    HARD
}
