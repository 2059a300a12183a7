// Stand-in for the Bukkit API (not served): a holder of event handlers.
package org.bukkit.event;

public interface Listener {
}
