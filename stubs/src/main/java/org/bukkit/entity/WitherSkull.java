// Part of the stand-in for the Minecraft server: a wither skull.
package org.bukkit.entity;

public class WitherSkull extends Projectile {

    public WitherSkull() {
        super(EntityType.WITHER_SKULL);
    }
}
