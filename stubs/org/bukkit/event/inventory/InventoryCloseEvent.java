// Stand-in for the Bukkit API (not served): a closed inventory; the stand-in server does not fire it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryCloseEvent extends Event {
}
