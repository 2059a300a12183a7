// Stand-in for the Bukkit API (not served): an opened inventory; the stand-in server does not fire it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event {
}
