// Part of the stand-in for the Minecraft server: an entity that lives (the stand-in keeps a
// player's life in Player).
package org.bukkit.entity;

public class LivingEntity extends Entity {
}
