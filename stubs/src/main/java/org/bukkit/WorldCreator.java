// Part of the stand-in for the Minecraft server: names the world that createWorld makes or loads.
package org.bukkit;

public class WorldCreator {

    private final String name;

    public WorldCreator(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }
}
