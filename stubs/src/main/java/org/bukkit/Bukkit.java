// Part of the stand-in for the Minecraft server: the static door to the one running server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    /**
     * In this stub a later call replaces any earlier server, unlike Bukkit, which throws once a
     * server is set.
     */
    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.getConsoleSender();
    }

    public static int broadcastMessage(String message) {
        return server.broadcastMessage(message);
    }

    public static World createWorld(WorldCreator creator) {
        return server.createWorld(creator);
    }

    public static World getWorld(String name) {
        return server.getWorld(name);
    }

    /**
     * The owner and title are ignored in this stub, unlike Bukkit.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size);
    }
}
