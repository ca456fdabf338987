// Part of the stand-in for the Minecraft server: a fireball.
package org.bukkit.entity;

public class Fireball extends Projectile {

    public Fireball() {
        super(EntityType.FIREBALL);
    }
}
