// Part of the stand-in for the Minecraft server: a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {

    int getTaskId();

    boolean isCancelled();

    void cancel();
}
