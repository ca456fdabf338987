// Part of the stand-in for the Minecraft server: the game rules a world keeps.
package org.bukkit;

/**
 * Only four of Bukkit's game rules.
 */
public final class GameRule<T> {

    public static final GameRule<Boolean> ANNOUNCE_ADVANCEMENTS = new GameRule<>("announceAdvancements");
    public static final GameRule<Boolean> DO_MOB_LOOT = new GameRule<>("doMobLoot");
    public static final GameRule<Boolean> DO_MOB_SPAWNING = new GameRule<>("doMobSpawning");
    public static final GameRule<Boolean> DO_WEATHER_CYCLE = new GameRule<>("doWeatherCycle");

    private final String name;

    private GameRule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
