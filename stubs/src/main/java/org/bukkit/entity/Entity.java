// Part of the stand-in for the Minecraft server: anything that stands in a world, with its place,
// velocity, passengers and the last damage it took. Flight physics are not simulated.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.util.Vector;

public class Entity {

    private Location location = new Location(null, 0, 0, 0);
    private Vector velocity = new Vector(0, 0, 0);
    private final List<Entity> passengers = new ArrayList<>();
    private EntityDamageEvent lastDamageCause;

    public EntityType getType() {
        for (EntityType type : EntityType.values()) {
            if (type.getEntityClass() == getClass()) {
                return type;
            }
        }
        return null;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds here; Bukkit returns false for an entity carrying passengers.
     */
    public boolean teleport(Location location) {
        if (location == null) {
            throw new IllegalArgumentException("location cannot be null");
        }
        this.location = location.clone();
        return true;
    }

    public Vector getVelocity() {
        // Returns the stored vector itself, where Bukkit returns a new copy each call.
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public boolean addPassenger(Entity passenger) {
        return passengers.add(passenger);
    }

    public List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    public void remove() {
        getWorld().removeEntity(this);
    }

    public EntityDamageEvent getLastDamageCause() {
        return lastDamageCause;
    }

    public void setLastDamageCause(EntityDamageEvent event) {
        this.lastDamageCause = event;
    }
}
