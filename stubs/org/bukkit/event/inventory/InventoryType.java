// Stand-in for the Bukkit API (not served): kinds of inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, HOPPER, WORKBENCH, BREWING, PLAYER
}
