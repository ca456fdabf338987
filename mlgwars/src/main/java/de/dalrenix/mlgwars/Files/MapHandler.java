package de.dalrenix.mlgwars.Files;

import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Size.Sizes;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Reads a map from plugins/MlgWars/maps/<map>.yml: its size and a section per location, laid out
 * as in spawns.yml. getWorld answers from the map read last.
 */
public class MapHandler {

    private FileConfiguration map = new YamlConfiguration();

    public Location loadLocation(String mapName, String key) {
        // Every call reads the file again, so getWorld afterwards answers for this map.
        read(mapName);
        return SpawnsHandler.loadLocation(map, key);
    }

    /**
     * Throws when the map names no size or one that Sizes does not hold.
     */
    public Sizes getSize(String mapName) {
        read(mapName);
        return Sizes.valueOf(map.getString("size"));
    }

    public String getWorld(String key) {
        return map.getString(key + ".world");
    }

    private void read(String mapName) {
        // A missing file gives an empty configuration, so every lookup returns null.
        map = YamlConfiguration.loadConfiguration(new File(MlgWars.getInstance().getDataFolder(), "maps/" + mapName + ".yml"));
    }
}
