// Part of the stand-in for the Minecraft server: an empty in-memory world that keeps its blocks,
// entities and rules. Particles and sounds draw nothing; explosions are not simulated.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<GameRule<?>, Object> gameRules = new HashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;
    private long time;
    private boolean autoSave = true;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
    }

    /** The spawned entities and the online players in this world. */
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(entities);
        for (Entity player : Bukkit.getOnlinePlayers()) {
            if (player.getWorld() == this) {
                all.add(player);
            }
        }
        return all;
    }

    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        try {
            T entity = clazz.getConstructor().newInstance();
            entity.teleport(location);
            entities.add(entity);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + clazz.getSimpleName(), e);
        }
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass());
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item drop = spawn(location, Item.class);
        drop.setItemStack(item);
        return drop;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public void spawnParticle(Particle particle, Location location, int count) {
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * Always empty here, unlike Bukkit, which gives the chunks currently loaded, so any loop over
     * loaded chunks does nothing.
     */
    public Chunk[] getLoadedChunks() {
        return new Chunk[0];
    }

    public boolean loadChunk(Chunk chunk) {
        return true;
    }

    public <T> boolean setGameRule(GameRule<T> rule, T value) {
        gameRules.put(rule, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    public <T> T getGameRuleValue(GameRule<T> rule) {
        // A rule that was never set gives null here, unlike Bukkit, which gives the rule's current
        // value, its default when unchanged.
        return (T) gameRules.get(rule);
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isAutoSave() {
        return autoSave;
    }

    public void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }
}
