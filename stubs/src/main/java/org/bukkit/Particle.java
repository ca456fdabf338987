// Part of the stand-in for the Minecraft server: particle kinds (the stand-in draws none).
package org.bukkit;

public enum Particle {
    FLAME,
    PORTAL,
    SMOKE_LARGE,
    SPELL_WITCH
}
