// Part of the stand-in for the Minecraft server: an online player, keeping all a client would
// show: inventory, game mode, health, food, flight, effects, hidden players; and printing what the
// player is told as "[Name] ...".
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends HumanEntity implements ProjectileSource {

    private final Server server;
    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<Player> hidden = new HashSet<>();
    private final Spigot spigot = new Spigot();
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;
    private int foodLevel = 20;
    private float exp;
    private boolean allowFlight;
    private boolean flying;
    private String playerListName;
    private Inventory openInventory;
    private Player killer;

    public Player(Server server, String name, Collection<String> permissions, Location location) {
        this.server = server;
        this.name = name;
        this.permissions = new HashSet<>(permissions);
        this.playerListName = name;
        teleport(location);
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        this.playerListName = name;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }

    public void kickPlayer(String message) {
        server.kick(this, message);
    }

    public Spigot spigot() {
        return spigot;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
    }

    public void closeInventory() {
        this.openInventory = null;
    }

    /** The stand-in's own: the inventory opened with openInventory, or null. */
    public Inventory getOpenedInventory() {
        return openInventory;
    }

    /**
     * Does nothing in this stub and records nothing, unlike Bukkit, which sends the sound to the
     * client.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // The upper bound is fixed at 20 here, while Bukkit checks against the player's maximum
        // health, which can be set higher.
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("Health must be between 0 and 20, not " + health);
        }
        this.health = health;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    /** Taking flight away also ends a flight. */
    public void setAllowFlight(boolean allowFlight) {
        this.allowFlight = allowFlight;
        this.flying &= allowFlight;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = flying;
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /** Without force, a weaker effect does not replace a stronger one of the same type. */
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        PotionEffect old = effects.get(effect.getType());
        if (!force && old != null && old.getAmplifier() > effect.getAmplifier()) {
            return false;
        }
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public void showPlayer(Plugin plugin, Player player) {
        hidden.remove(player);
    }

    /**
     * The plugin is ignored here; Bukkit counts hides per plugin, so a player hidden by two
     * plugins stays hidden until both show them.
     */
    public void hidePlayer(Plugin plugin, Player player) {
        if (player != this) {
            hidden.add(player);
        }
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    public Location getEyeLocation() {
        // The eye height is fixed at 1.62 here, while Bukkit uses the player's current eye height,
        // which is lower while sneaking.
        return getLocation().add(0, 1.62, 0);
    }

    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        T launched = getWorld().spawn(getEyeLocation(), projectile);
        launched.setShooter(this);
        launched.setVelocity(getLocation().getDirection());
        return launched;
    }

    public Player getKiller() {
        return killer;
    }

    /** The stand-in's own: the player who hit this one last. */
    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public class Spigot {

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            Player.this.sendMessage((type == ChatMessageType.ACTION_BAR ? "action bar: " : "") + TextComponent.toLegacyText(components));
        }
    }
}
