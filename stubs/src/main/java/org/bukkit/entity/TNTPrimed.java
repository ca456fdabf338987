// Part of the stand-in for the Minecraft server: lit TNT (its explosion is not simulated).
package org.bukkit.entity;

public class TNTPrimed extends Entity {

    private int fuseTicks = 80;

    public int getFuseTicks() {
        return fuseTicks;
    }

    public void setFuseTicks(int fuseTicks) {
        this.fuseTicks = fuseTicks;
    }
}
