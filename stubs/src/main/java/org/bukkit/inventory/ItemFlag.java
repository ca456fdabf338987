// Part of the stand-in for the Minecraft server: what an item hides from its tooltip.
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS,
    HIDE_UNBREAKABLE
}
