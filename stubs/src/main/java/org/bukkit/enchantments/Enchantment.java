// Part of the stand-in for the Minecraft server: the enchantments the kits use.
package org.bukkit.enchantments;

public enum Enchantment {
    BINDING_CURSE,
    DAMAGE_ALL,
    DIG_SPEED,
    DURABILITY,
    KNOCKBACK,
    PROTECTION_ENVIRONMENTAL,
    PROTECTION_EXPLOSIONS,
    PROTECTION_FALL
}
