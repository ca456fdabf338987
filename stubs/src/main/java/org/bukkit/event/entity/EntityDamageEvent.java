// Part of the stand-in for the Minecraft server: an entity takes damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {

    private final Entity entity;
    private final DamageCause cause;
    private double damage;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        this.entity = damagee;
        this.cause = cause;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    /**
     * Lists only some of Bukkit's damage causes, lacking for example DROWNING and POISON.
     */
    public enum DamageCause {
        BLOCK_EXPLOSION,
        CUSTOM,
        ENTITY_ATTACK,
        ENTITY_EXPLOSION,
        FALL,
        FIRE,
        LAVA,
        PROJECTILE,
        SUFFOCATION,
        SUICIDE,
        VOID
    }
}
