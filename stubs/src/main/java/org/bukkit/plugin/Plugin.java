// Part of the stand-in for the Minecraft server: a plug-in the server loads.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    void onEnable();

    void onDisable();
}
