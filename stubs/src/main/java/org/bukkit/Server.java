// Part of the stand-in for the Minecraft server: the server itself, holding the players, worlds,
// scheduler and plug-ins, logging players in and out, and printing what everyone is told.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    private final PrintStream out;
    private final List<Player> players = new ArrayList<>();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final int maxPlayers;
    private final String levelName;
    private boolean stopped;

    /**
     * Reads max-players from server.properties in the folder the server runs in, 20 without it, and
     * creates the main world that players log in to, named by level-name, "world" without it.
     */
    public Server(PrintStream out) throws IOException {
        this.out = out;
        Properties properties = new Properties();
        File file = new File("server.properties");
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                properties.load(reader);
            }
        }
        // Only a whole name matches here, ignoring case; CraftBukkit falls back to the shortest
        // online name that starts with the given text.
        maxPlayers = Integer.parseInt(properties.getProperty("max-players", "20").trim());
        levelName = properties.getProperty("level-name", "world").trim();
        createWorld(new WorldCreator(levelName));
    }

    /** Prints one line of what the console or a player is shown, without colour codes. */
    public void print(String message) {
        out.println(ChatColor.stripColor(message));
    }

    /** Prints what went wrong and where, as a real server logs an exception it carries on after. */
    public void report(String message, Throwable error) {
        print(message);
        error.printStackTrace(out);
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players);
    }

    public Player getPlayer(String name) {
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    /** Logs a player in as a client would, at the main world's spawn: login, kick when still refused, else join. */
    public Player join(String name, List<String> permissions) {
        // Every player starts at 0.5, 64, 0.5 of the main world in this stub; a real server uses
        // the saved position or the world spawn.
        Player player = new Player(this, name, permissions, new Location(getWorld(levelName), 0.5, 64, 0.5));
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        if (players.size() >= maxPlayers) {
            login.disallow(PlayerLoginEvent.Result.KICK_FULL, "The server is full!");
        }
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            print("[" + name + "] kicked: " + login.getKickMessage());
            return null;
        }
        players.add(player);
        PlayerJoinEvent join = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
        pluginManager.callEvent(join);
        if (join.getJoinMessage() != null) {
            print(join.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent quit = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
        pluginManager.callEvent(quit);
        players.remove(player);
        if (quit.getQuitMessage() != null) {
            print(quit.getQuitMessage());
        }
    }

    public void kick(Player player, String message) {
        print("[" + player.getName() + "] kicked: " + message);
        quit(player);
    }

    public int broadcastMessage(String message) {
        print(message);
        return players.size();
    }

    public World createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name(), World::new);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /** Runs the scheduler for the given ticks, 20 a second, until the server stops. */
    public void tick(long ticks) {
        for (long i = 0; i < ticks && !stopped; i++) {
            scheduler.tick(this);
        }
    }

    public void shutdown() {
        if (!stopped) {
            stopped = true;
            print("Stopping the server");
            pluginManager.disablePlugins();
        }
    }

    public boolean isStopped() {
        return stopped;
    }
}
