package de.dalrenix.mlgwars.Utils;

import de.dalrenix.mlgwars.Countdowns.Countdown;
import de.dalrenix.mlgwars.Gamestates.Gamestate;
import de.dalrenix.mlgwars.MlgWars;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Round helpers for the listeners: spectators, the win check, the Saver's platform, the Kangaroo's
 * cooldown bar and the shapes of the drill's smoke and the Teleporter's and Warper's circles.
 */
public class Utils extends LanguageHandler {

    /**
     * Out of the players, into the spectators, hidden from everyone else, allowed to fly, at the
     * spectator spawn.
     */
    public void setSpectator(Player player) {
        // The data is taken from the running plugin instance on every call.
        MlgWars mlgWars = MlgWars.getInstance();
        mlgWars.getData().getPlayers().remove(player);
        // The check keeps a player from being listed twice as a spectator when this is called
        // again.
        if (!mlgWars.getData().getSpecators().contains(player)) {
            mlgWars.getData().getSpecators().add(player);
        }
        // Every online player is told to hide this one.
        Bukkit.getOnlinePlayers().forEach(all -> all.hidePlayer(mlgWars, player));
        player.setAllowFlight(true);
        player.teleport(mlgWars.getLoadSpawns().getSpawns().get(Spawns.SPECTATOR));
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getSpectator()));
    }

    /**
     * With one or no player left the round ends: the last one wins, and the server shuts down after
     * the restart countdown.
     */
    public void winDetection() {
        List<Player> players = MlgWars.getInstance().getData().getPlayers();
        if (players.size() > 1) {
            return;
        }
        if (players.size() == 1) {
            Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', getWin())
                    .replace("%player%", players.get(0).getName()));
        }
        // This also runs with no players left. In that case nothing is broadcast, but the
        // countdown of 10 and the shutdown still follow.
        new Countdown().count(Gamestate.ENDING, 10, getMsgRestart(), () -> Bukkit.getServer().shutdown());
    }

    /**
     * A 3 by 3 glass floor under the player, in the air blocks there; gone after five seconds when
     * safety-platform-disappear is set.
     */
    public void placePlatform(Player player) {
        List<Block> platform = new ArrayList<>();
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                // getLocation returns a fresh copy on each call, so add does not pile up from one
                // pass of the loop to the next.
                Block block = player.getLocation().add(x, -1, z).getBlock();
                if (block.getType() == Material.AIR) {
                    block.setType(Material.GLASS);
                    // Only the blocks that were air are listed, so blocks that were already solid
                    // are left out of the later reset.
                    platform.add(block);
                }
            }
        }
        player.sendMessage(ChatColor.translateAlternateColorCodes('&', getSafetyPlatform()));
        if (isSafetyPlatformDisappear()) {
            // 5 * 20 ticks at 20 ticks per second is five seconds. Whatever stands at the listed
            // spots by then is set to air.
            Bukkit.getScheduler().scheduleSyncDelayedTask(MlgWars.getInstance(),
                    () -> platform.forEach(block -> block.setType(Material.AIR)), 5 * 20);
        }
    }

    /**
     * totalBars symbols, the share current of max in the first colour and the rest in the second.
     */
    public String getProgressBar(int current, int max, int totalBars, char symbol, ChatColor completedColor,
                                 ChatColor notCompletedColor) {
        // For example, current 3, max 10 and 10 bars give 3 completed. The cast truncates, so 9 of
        // 10 over 4 bars gives 3, not 4. With max 0, current 0 gives none completed and any
        // positive current gives all of them.
        int progressBars = (int) (totalBars * ((float) current / max));
        StringBuilder bar = new StringBuilder();
        for (int i = 0; i < totalBars; i++) {
            // Each symbol gets its own colour code in front of it.
            bar.append(i < progressBars ? completedColor : notCompletedColor).append(symbol);
        }
        return bar.toString();
    }

    /**
     * The points along the twelve edges of the box between min and max, step apart.
     */
    public List<Location> getHollowCube(Location min, Location max, double step) {
        List<Location> points = new ArrayList<>();
        World world = min.getWorld();
        // The corners may come in any order, and the world is taken from min.
        double minX = Math.min(min.getX(), max.getX());
        double minY = Math.min(min.getY(), max.getY());
        double minZ = Math.min(min.getZ(), max.getZ());
        double maxX = Math.max(min.getX(), max.getX());
        double maxY = Math.max(min.getY(), max.getY());
        double maxZ = Math.max(min.getZ(), max.getZ());
        // step must be above 0. A max bound only gets points when the span is a whole multiple of
        // step. Min 0, max 2 and step 0.5 give 5 points per edge and 44 points in all.
        for (double x = minX; x <= maxX; x += step) {
            for (double y = minY; y <= maxY; y += step) {
                for (double z = minZ; z <= maxZ; z += step) {
                    // A point on two or three bounding planes lies on an edge or a corner. Points
                    // on only one plane are face interiors and are left out.
                    int sides = (x == minX || x == maxX ? 1 : 0) + (y == minY || y == maxY ? 1 : 0)
                            + (z == minZ || z == maxZ ? 1 : 0);
                    if (sides >= 2) {
                        points.add(new Location(world, x, y, z));
                    }
                }
            }
        }
        return points;
    }

    public void spawnCircle(Location center, double radius, int points) {
        spawnCircleParticle(center, radius, points, Particle.PORTAL);
    }

    /**
     * points particles spread evenly on a flat circle around center.
     */
    public void spawnCircleParticle(Location center, double radius, int points, Particle particle) {
        for (int i = 0; i < points; i++) {
            // points 4 gives angles of 0, 90, 180 and 270 degrees, and points 0 draws nothing. The
            // y offset is 0 and center is cloned, so center itself never moves.
            double angle = 2 * Math.PI * i / points;
            center.getWorld().spawnParticle(particle,
                    center.clone().add(radius * Math.cos(angle), 0, radius * Math.sin(angle)), 1);
        }
    }
}
