// Stand-in for the Bukkit API (not served): an event handed to listeners.
package org.bukkit.event;

public abstract class Event {

    /**
     * The stand-in server hands events on by the listener method's parameter type, so an event
     * needs no handler list of its own.
     */
    public HandlerList getHandlers() {
        return null;
    }

    public enum Result {
        DENY, DEFAULT, ALLOW
    }
}
