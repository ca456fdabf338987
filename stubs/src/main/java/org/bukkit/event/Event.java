// Part of the stand-in for the Minecraft server: something that happened, passed to the
// listeners; the stand-in keeps the cancelled flag of the cancellable events here.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
