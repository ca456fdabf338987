package de.dalrenix.mlgwars.Files;

import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Utils.Spawns;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads the lobby spawn from plugins/MlgWars/spawns.yml, a section per location with world, x, y,
 * z, yaw and pitch.
 */
public class SpawnsHandler {

    private File file = new File(MlgWars.getInstance().getDataFolder(), "spawns.yml");

    /**
     * Null when the file has no such section. The world is looked up now, so a location read
     * before its world is created has none.
     */
    public Location loadLocation(Spawns spawn) {
        return loadLocation(YamlConfiguration.loadConfiguration(file), spawn.toString());
    }

    public String getWorld(String name) {
        return YamlConfiguration.loadConfiguration(file).getString(name + ".world");
    }

    static Location loadLocation(FileConfiguration config, String key) {
        if (!config.contains(key)) {
            return null;
        }
        // Bukkit.getWorld gives null for a world that is not loaded, and a missing coordinate
        // reads as 0.
        return new Location(Bukkit.getWorld(config.getString(key + ".world")), config.getDouble(key + ".x"),
                config.getDouble(key + ".y"), config.getDouble(key + ".z"), (float) config.getDouble(key + ".yaw"),
                (float) config.getDouble(key + ".pitch"));
    }
}
