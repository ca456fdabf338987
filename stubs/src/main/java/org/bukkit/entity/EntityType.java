// Part of the stand-in for the Minecraft server: the kinds of entity, with the class of each.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM(Item.class),
    EGG(Projectile.class),
    ENDER_PEARL(Projectile.class),
    FIREBALL(Fireball.class),
    FIREWORK(Firework.class),
    FISHING_HOOK(Projectile.class),
    PLAYER(Player.class),
    PRIMED_TNT(TNTPrimed.class),
    SNOWBALL(Projectile.class),
    WITHER_SKULL(WitherSkull.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
