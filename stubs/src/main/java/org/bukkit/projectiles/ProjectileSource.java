// Part of the stand-in for the Minecraft server: what can shoot a projectile.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
