// Part of the stand-in for the Minecraft server: starts the server with the plug-in jars named on
// the command line, then turns each console line into what a player's client would cause.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Main {

    private final Server server;

    public Main(Server server) {
        this.server = server;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out);
        Bukkit.setServer(server);
        for (String file : args) {
            // Each plug-in is enabled as soon as it loads, whereas the real server loads all
            // plug-ins before enabling any.
            server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(new File(file)));
        }
        Main console = new Main(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; !server.isStopped() && (line = in.readLine()) != null; ) {
            console.run(line);
        }
        server.shutdown();
    }

    /** Carries out one console line, echoed first as "> line". */
    public void run(String line) {
        String[] args = line.trim().split("\\s+");
        if (args[0].isEmpty()) {
            return;
        }
        server.print("> " + line.trim());
        try {
            command(args);
        } catch (RuntimeException e) {
            server.print("Cannot do '" + line.trim() + "': " + e);
        }
    }

    private void command(String[] args) {
        switch (args[0]) {
            case "join":
                // A name that is already online is ignored here, whereas the real server kicks the
                // earlier session and lets the new login through.
                if (server.getPlayer(args[1]) == null) {
                    server.join(args[1], Arrays.asList(args).subList(2, args.length));
                }
                break;
            case "quit":
                server.quit(player(args[1]));
                break;
            case "chat":
                chat(player(args[1]), String.join(" ", Arrays.asList(args).subList(2, args.length)));
                break;
            case "hold":
                hold(player(args[1]), Integer.parseInt(args[2]));
                break;
            case "use":
                use(player(args[1]), args.length > 4 ? block(player(args[1]).getWorld(), args, 2) : null);
                break;
            case "click":
                click(player(args[1]), Integer.parseInt(args[2]));
                break;
            case "place":
                place(player(args[1]), block(player(args[1]).getWorld(), args, 2));
                break;
            case "break":
                breakBlock(player(args[1]), block(player(args[1]).getWorld(), args, 2));
                break;
            case "move":
                move(player(args[1]), Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4]));
                break;
            case "fly":
                fly(player(args[1]));
                break;
            case "hit":
                damage(player(args[2]), new EntityDamageByEntityEvent(player(args[1]), player(args[2]),
                        EntityDamageEvent.DamageCause.ENTITY_ATTACK, Double.parseDouble(args[3])));
                break;
            case "damage":
                damage(player(args[1]), new EntityDamageEvent(player(args[1]),
                        EntityDamageEvent.DamageCause.valueOf(args[2].toUpperCase()), Double.parseDouble(args[3])));
                break;
            case "shoot":
                shoot(player(args[1]), player(args[2]), EntityType.valueOf(args[3].toUpperCase()));
                break;
            case "drop":
                drop(player(args[1]));
                break;
            case "pickup":
                pickup(player(args[1]), Material.valueOf(args[2].toUpperCase()));
                break;
            case "hunger":
                hunger(player(args[1]));
                break;
            case "chest":
                chest(block(world(args[1]), args, 2), new ItemStack(Material.valueOf(args[5].toUpperCase()),
                        args.length > 6 ? Integer.parseInt(args[6]) : 1));
                break;
            case "wait":
                server.tick(Math.round(Double.parseDouble(args[1]) * 20));
                break;
            case "info":
                info(player(args[1]));
                break;
            case "block":
                block(block(world(args[1]), args, 2));
                break;
            case "stop":
                server.shutdown();
                break;
            default:
                server.print("Unknown command; the commands are join, quit, chat, hold, use, click, place, break, move, "
                        + "fly, hit, damage, shoot, drop, pickup, hunger, chest, wait, info, block and stop");
        }
    }

    private Player player(String name) {
        Player player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    private World world(String name) {
        World world = server.getWorld(name);
        if (world == null) {
            throw new IllegalArgumentException("no world " + name);
        }
        return world;
    }

    private Block block(World world, String[] args, int from) {
        return world.getBlockAt(Integer.parseInt(args[from]), Integer.parseInt(args[from + 1]), Integer.parseInt(args[from + 2]));
    }

    private <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** The held stack, or null for an empty hand. */
    private ItemStack held(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        return item.getType() == Material.AIR ? null : item;
    }

    /** Takes one item from the player's hand. */
    private void takeOne(Player player, ItemStack item) {
        item.setAmount(item.getAmount() - 1);
        if (item.getAmount() < 1) {
            player.getInventory().remove(item);
        }
    }

    private void chat(Player player, String message) {
        if (!call(new AsyncPlayerChatEvent(player, message)).isCancelled()) {
            // Prints the original text on this thread, so a listener's change to the message or
            // format is lost. The server fires this event off the main thread and prints the
            // event's format and message.
            server.print("<" + player.getName() + "> " + message);
        }
    }

    private void hold(Player player, int slot) {
        PlayerItemHeldEvent event = call(new PlayerItemHeldEvent(player, slot));
        if (!event.isCancelled()) {
            player.getInventory().setHeldItemSlot(event.getNewSlot());
        }
    }

    private void use(Player player, Block block) {
        call(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, held(player), block));
    }

    private void click(Player player, int slot) {
        Inventory open = player.getOpenedInventory();
        call(new InventoryClickEvent(player, open == null ? player.getInventory() : open, slot));
    }

    /** The block takes the held type while the event runs, and its old data back when cancelled. */
    private void place(Player player, Block block) {
        ItemStack item = held(player);
        if (item == null) {
            server.print(player.getName() + " holds nothing to place");
            return;
        }
        BlockData old = block.getBlockData();
        block.setType(item.getType());
        if (call(new BlockPlaceEvent(block, player)).isCancelled()) {
            block.setBlockData(old);
        } else {
            // One item is used up in every game mode here, whereas the real server keeps the stack
            // for players in creative mode.
            takeOne(player, item);
        }
    }

    private void breakBlock(Player player, Block block) {
        if (!call(new BlockBreakEvent(block, player)).isCancelled()) {
            // The block just turns to air and drops no item, unlike the server, which drops the
            // block's items after an uncancelled break.
            block.setType(Material.AIR);
        }
    }

    private void move(Player player, double x, double y, double z) {
        Location from = player.getLocation();
        // The event is built without a destination, so listeners can neither see nor change where
        // the player goes, whereas the real one carries from and to.
        if (!call(new PlayerMoveEvent(player)).isCancelled()) {
            player.teleport(new Location(from.getWorld(), x, y, z, from.getYaw(), from.getPitch()));
        }
    }

    private void fly(Player player) {
        if (!player.getAllowFlight()) {
            server.print(player.getName() + " may not fly");
        } else if (!call(new PlayerToggleFlightEvent(player, !player.isFlying())).isCancelled()) {
            player.setFlying(!player.isFlying());
        }
    }

    /** Unless cancelled the health drops; a player hitting marks the killer; at 0 the victim dies and respawns. */
    private void damage(Player victim, EntityDamageEvent event) {
        if (call(event).isCancelled()) {
            return;
        }
        victim.setLastDamageCause(event);
        if (event instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) event).getDamager() instanceof Player) {
            victim.setKiller((Player) ((EntityDamageByEntityEvent) event).getDamager());
        }
        // The raw damage comes off the health, with no armour reduction as in the server's final
        // damage.
        victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
        if (victim.getHealth() == 0) {
            PlayerDeathEvent death = call(new PlayerDeathEvent(victim, victim.getName() + " died"));
            if (death.getDeathMessage() != null) {
                server.print(death.getDeathMessage());
            }
            // Items vanish instead of dropping, and the player respawns at once where they died,
            // with 20 health. By default the server drops the items and respawns the player at the
            // bed or world spawn after the client asks.
            victim.getInventory().clear();
            victim.setHealth(20);
            victim.teleport(call(new PlayerRespawnEvent(victim, victim.getLocation())).getRespawnLocation());
        }
    }

    private void shoot(Player shooter, Player victim, EntityType type) {
        Projectile projectile = new Projectile(type);
        projectile.setShooter(shooter);
        projectile.teleport(shooter.getEyeLocation());
        // The projectile never flies or joins the world, and its hit causes no damage event,
        // unlike a real one hitting a player.
        call(new ProjectileHitEvent(projectile, victim));
    }

    private void drop(Player player) {
        ItemStack item = held(player);
        if (item == null) {
            server.print(player.getName() + " holds nothing to drop");
            return;
        }
        ItemStack one = item.clone();
        one.setAmount(1);
        Item drop = player.getWorld().dropItemNaturally(player.getLocation(), one);
        if (call(new PlayerDropItemEvent(player)).isCancelled()) {
            drop.remove();
        } else {
            takeOne(player, item);
        }
    }

    private void pickup(Player player, Material material) {
        Item item = player.getWorld().dropItemNaturally(player.getLocation(), new ItemStack(material));
        if (!call(new EntityPickupItemEvent(player)).isCancelled()) {
            player.getInventory().addItem(item.getItemStack());
            item.remove();
        }
    }

    private void hunger(Player player) {
        FoodLevelChangeEvent event = call(new FoodLevelChangeEvent(player.getFoodLevel() - 1));
        if (!event.isCancelled()) {
            player.setFoodLevel(event.getFoodLevel());
        }
    }

    private void chest(Block block, ItemStack item) {
        if (block.getType() != Material.CHEST) {
            block.setType(Material.CHEST);
        }
        ((Chest) block.getState()).getBlockInventory().addItem(item);
    }

    private void info(Player player) {
        PlayerInventory inventory = player.getInventory();
        server.print(player.getName() + ": " + player.getLocation() + ", " + player.getGameMode() + ", health "
                + player.getHealth() + ", food " + player.getFoodLevel() + ", flight "
                + (player.isFlying() ? "on" : player.getAllowFlight() ? "allowed" : "off") + ", effects "
                + player.getActivePotionEffects() + ", holding slot " + inventory.getHeldItemSlot());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                server.print("  slot " + slot + ": " + inventory.getItem(slot));
            }
        }
        ItemStack[] armour = {inventory.getHelmet(), inventory.getChestplate(), inventory.getBoots()};
        String[] names = {"helmet", "chestplate", "boots"};
        for (int i = 0; i < armour.length; i++) {
            if (armour[i] != null) {
                server.print("  " + names[i] + ": " + armour[i]);
            }
        }
    }

    /** The block's type and data, and a chest's filled slots. */
    private void block(Block block) {
        List<ItemStack> contents = new ArrayList<>();
        BlockState state = block.getState();
        if (state instanceof Chest) {
            contents.addAll(Arrays.asList(((Chest) state).getBlockInventory().getContents()));
            contents.removeIf(Objects::isNull);
        }
        server.print(block.getWorld().getName() + " " + block.getX() + " " + block.getY() + " " + block.getZ() + ": "
                + block + (contents.isEmpty() ? "" : " " + contents));
    }
}
