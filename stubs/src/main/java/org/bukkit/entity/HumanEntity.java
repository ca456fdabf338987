// Part of the stand-in for the Minecraft server: a human, which a player is.
package org.bukkit.entity;

public class HumanEntity extends LivingEntity {
}
