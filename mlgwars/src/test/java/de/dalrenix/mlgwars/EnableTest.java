/*
 * Boots the plug-in three ways: with the sample map Skyland, with a player spawn or the size
 * removed from its file, and with no maps at all. It checks what onEnable makes of each: the
 * loaded size, spawns and worlds, setup mode and its messages, and who may build.
 */
package de.dalrenix.mlgwars;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrenix.mlgwars.Files.LoadSpawns;
import de.dalrenix.mlgwars.Size.Sizes;
import de.dalrenix.mlgwars.Utils.Spawns;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class EnableTest extends StandInTest {

    @Test
    void enablesWithTheSampleMapAndItsSpawns() throws Exception {
        start();
        assertTrue(run().contains("Map: Skyland"));
        assertFalse(plugin().isInSetup());
        LoadSpawns spawns = plugin().getLoadSpawns();
        assertEquals(Sizes.TWO, spawns.getSizes());
        assertEquals(30.5, spawns.getPlayerSpawns().get(1).getX());
        assertEquals("Skyland", spawns.getPlayerSpawns().get(1).getWorld().getName());
        // Player and spectator spawns take Skyland's world, while the lobby spawn keeps its own
        // world, lobby.
        assertEquals("Skyland", spawns.getSpawns().get(Spawns.SPECTATOR).getWorld().getName());
        assertEquals("lobby", spawns.getSpawns().get(Spawns.LOBBY).getWorld().getName());
        // The idle task has no delay, so one waited second is enough to see its message.
        assertTrue(run("wait 1").contains("Waiting for more players..."));
    }

    @Test
    void aMissingPlayerSpawnIsNamedAndItOrAMissingSizeKeepsTheServerInSetup() throws Exception {
        prepare();
        File map = new File(DATA, "maps/Skyland.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(map);
        // Setting section 2 to null deletes that spawn from the file before the next boot reads
        // it.
        config.set("2", null);
        config.save(map);
        boot();
        assertTrue(run().contains("Location for spawn 'Spawn2' doesn't exists"));
        assertTrue(plugin().isInSetup());
        // 31 seconds outlast the 30-second period, so no message means the idle task never
        // started.
        assertFalse(run("wait 31").contains("Waiting"));

        prepare();
        config = YamlConfiguration.loadConfiguration(map);
        // Without a size, MapHandler.getSize would hand null to Sizes.valueOf and throw; the
        // server must still end up in setup.
        config.set("size", null);
        config.save(map);
        boot();
        assertTrue(plugin().isInSetup());
    }

    @Test
    void withoutMapsOnlyTheBypassMayBuild() throws Exception {
        prepare();
        new File(DATA, "maps/Skyland.yml").delete();
        new File(DATA, "maps").delete();
        boot();
        assertTrue(run().contains("Please create a new map!"));
        assertTrue(plugin().isInSetup());
        World world = server.getWorld("world");
        world.getBlockAt(5, 60, 5).setType(Material.STONE);
        // Alice lacks mlgwars.bypass, so her placed block is gone and the stone she broke stays;
        // Bob's two actions below go through.
        run("join Alice", "join Bob mlgwars.bypass", "place Alice 1 60 1", "break Alice 5 60 5");
        assertEquals(Material.AIR, world.getBlockAt(1, 60, 1).getType());
        assertEquals(Material.STONE, world.getBlockAt(5, 60, 5).getType());
        run("place Bob 2 60 2", "break Bob 5 60 5");
        assertEquals(Material.CHEST, world.getBlockAt(2, 60, 2).getType());
        assertEquals(Material.AIR, world.getBlockAt(5, 60, 5).getType());
    }
}
