// Stand-in for the Bukkit API (not served): an open inventory window.
package org.bukkit.inventory;

public abstract class InventoryView {
}
