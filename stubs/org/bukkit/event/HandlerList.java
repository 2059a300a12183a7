// Stand-in for the Bukkit API (not served): the listeners of one event type.
package org.bukkit.event;

public class HandlerList {
}
