// Part of the stand-in for the Minecraft server: a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
