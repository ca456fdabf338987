// Part of the stand-in for the Minecraft server: what an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}
