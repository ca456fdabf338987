/*
 * Chooses a random map from plugins/MlgWars/maps at construction and gathers the locations a round
 * needs. These are the lobby spawn, the map's spectator point, one spawn per player slot and two
 * pairs of corner points. Lookups go through the plugin's spawns and map handlers, and the lobby
 * and spectator worlds are created before the lookups that depend on them. A missing piece prints
 * a console error, sets the plugin's no-map flag and returns early, leaving the collected map and
 * list unfinished. On success the spectator point's world is prepared for play, and the getters
 * hand out the live collections.
 */
package de.dalrenix.mlgwars.Files;

import de.dalrenix.mlgwars.MlgWars;
import de.dalrenix.mlgwars.Size.Sizes;
import de.dalrenix.mlgwars.Utils.Spawns;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Difficulty;
import org.bukkit.GameRule;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.craftbukkit.libs.org.apache.commons.io.FilenameUtils;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class LoadSpawns {

    String mapName;
    Sizes sizes;

    /**
     * Keyed by role; filled only after every location was found, so an early return leaves it
     * empty.
     */
    private Map<Spawns, Location> spawns = new HashMap<>();
    /**
     * Ordered by spawn number: index 0 holds the location saved under "1". An early return can
     * leave it holding only the spawns found before the missing one.
     */
    private List<Location> playerSpawns = new ArrayList<>();

    /**
     * Read during field initialisation, before the constructor body runs, so the null check below
     * already sees it.
     */
    private Location spawn = MlgWars.getInstance().getSpawnsHandler().loadLocation(Spawns.LOBBY);
    Location spec;

    public LoadSpawns() {

        if (spawn == null) {
            this.sendErrorMessage("Spawn");
            MlgWars.getInstance().setNoMap(true);
            return;
        } else {

            WorldCreator lobbyCreator = new WorldCreator(MlgWars.getInstance()
                    .getSpawnsHandler().getWorld(Spawns.LOBBY.toString()));
            Bukkit.createWorld(lobbyCreator);

            // A relative path, resolved against the server's working directory; listFiles()
            // returns null when the folder does not exist, which the check below treats like an
            // empty folder.
            File[] files = new File("plugins/MlgWars/maps").listFiles();
            Random rand = new Random();
            if (files == null || files.length == 0) {
                Bukkit.getConsoleSender().sendMessage("§cPlease create a new map!");
                MlgWars.getInstance().setNoMap(true);
                return;
            }

            // nextInt(n) gives 0 to n-1, so with three files each is equally likely. The extension
            // is stripped, so a file named castle.yml gives the map name castle.
            File f = files[rand.nextInt(files.length)];
            this.mapName = FilenameUtils.removeExtension(f.getName());
            Bukkit.getConsoleSender().sendMessage("§aMap: " + this.mapName);

            spec = MlgWars.getInstance().getMapHandler().loadLocation(this.mapName, "Spectator");

            if (spec == null) {
                this.sendErrorMessage("Spectator");
                MlgWars.getInstance().setNoMap(true);
                return;
            } else {

                try {
                    // Any exception from the size lookup, not just a missing entry, aborts
                    // loading.
                    this.sizes = MlgWars.getInstance().getMapHandler().getSize(this.mapName);
                } catch (Exception e) {
                    e.printStackTrace();
                    MlgWars.getInstance().setNoMap(true);
                    return;
                }

                // Sets how many numbered spawns are required; for example, a size of 8 makes the
                // loop look up "1" through "8", stopping at the first one missing.
                int playerSpawnCount = this.sizes.getSize();
                WorldCreator spectatorCreator = new WorldCreator(MlgWars
                        .getInstance().getMapHandler().getWorld("Spectator"));
                Bukkit.createWorld(spectatorCreator);

                for (int i = 0; i < playerSpawnCount; i++) {
                    Location current = MlgWars.getInstance().getMapHandler()
                            .loadLocation(this.mapName, Integer.toString(i + 1));

                    if (current == null) {
                        this.sendErrorMessage("Spawn" + (i + 1));
                        MlgWars.getInstance().setNoMap(true);
                        return;
                    }

                    this.playerSpawns.add(current);
                }

                Location middle1 = MlgWars.getInstance().getMapHandler()
                        .loadLocation(this.mapName, "middle1");
                Location middle2 = MlgWars.getInstance().getMapHandler()
                        .loadLocation(this.mapName, "middle2");

                if (middle1 == null) {
                    this.sendErrorMessage("Middle1");
                    MlgWars.getInstance().setNoMap(true);
                    return;
                }
                if (middle2 == null) {
                    this.sendErrorMessage("Middle2");
                    MlgWars.getInstance().setNoMap(true);
                    return;
                }

                Location loc1 = MlgWars.getInstance().getMapHandler()
                        .loadLocation(this.mapName, "loc1");
                Location loc2 = MlgWars.getInstance().getMapHandler()
                        .loadLocation(this.mapName, "loc2");

                if (loc1 == null) {
                    this.sendErrorMessage("loc1");
                    MlgWars.getInstance().setNoMap(true);
                    return;
                }

                if (loc2 == null) {
                    this.sendErrorMessage("loc2");
                    MlgWars.getInstance().setNoMap(true);
                    return;
                }

                this.spawn = MlgWars.getInstance().getSpawnsHandler()
                        .loadLocation(Spawns.LOBBY);
                this.spawns.put(Spawns.LOBBY, this.spawn);

                // The spectator location is read again after the worlds have been created, and
                // this later value is the one stored and used for world setup below.
                this.spec = MlgWars.getInstance().getMapHandler()
                        .loadLocation(this.mapName, "Spectator");
                this.spawns.put(Spawns.SPECTATOR, this.spec);

                this.spawns.put(Spawns.MIDDLE_MIN, middle1);
                this.spawns.put(Spawns.MIDDLE_MAX, middle2);

                // loc1 is stored as MAP_MAX and loc2 as MAP_MIN, while middle1 goes to MIDDLE_MIN
                // and middle2 to MIDDLE_MAX.
                this.spawns.put(Spawns.MAP_MAX, loc1);
                this.spawns.put(Spawns.MAP_MIN, loc2);
            }
        }

        // Reached only on success, since every failure path returns above; the settings apply to
        // the spectator point's world.
        World world = this.spec.getWorld();
        world.setDifficulty(Difficulty.EASY);
        world.setGameRule(GameRule.DO_MOB_SPAWNING, false);
        world.setGameRule(GameRule.DO_MOB_LOOT, false);
        world.setGameRule(GameRule.DO_WEATHER_CYCLE, false);
        world.setTime(1200L);

        world.setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, false);
        for (Chunk c : world.getLoadedChunks()) {
            world.loadChunk(c);
        }
        // With auto-save off, changes made during a round are not written back by the server's
        // periodic world saves.
        world.setAutoSave(false);
        // Clears leftover entities such as mobs and dropped items, while players already in the
        // world stay.
        for (Entity e : world.getEntities()) {
            if (!(e instanceof Player)) {
                e.remove();
            }
        }
    }

    private void sendErrorMessage(String error) {
        Bukkit.getConsoleSender().sendMessage(
                "§cLocation for spawn '" + error
                        + "' doesn't exists, please try to set it again and restart!");
    }

    /**
     * Returns the internal map itself, so callers see and can change the stored entries; the same
     * holds for getPlayerSpawns().
     */
    public Map<Spawns, Location> getSpawns() {
        return spawns;
    }

    public List<Location> getPlayerSpawns() {
        return playerSpawns;
    }

    public Sizes getSizes() {
        return sizes;
    }

    public String getMapName() {
        return mapName;
    }

    /**
     * After a successful load this is the LOBBY location as re-read near the end of the
     * constructor. After an early failure it is the value from field initialisation, which may be
     * null.
     */
    public Location getSpawn() {
        return spawn;
    }
}
