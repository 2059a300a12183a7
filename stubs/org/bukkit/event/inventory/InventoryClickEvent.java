// Stand-in for the Bukkit API (not served): a click on a slot of an open inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final Inventory inventory;
    private final Inventory clickedInventory;
    private final int slot;
    private boolean cancelled;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(Inventory inventory, Inventory clickedInventory, int slot) {
        this.inventory = inventory;
        this.clickedInventory = clickedInventory;
        this.slot = slot;
    }

    /**
     * The top inventory of the window.
     */
    public Inventory getInventory() {
        return inventory;
    }

    public Inventory getClickedInventory() {
        return clickedInventory;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clickedInventory.getItem(slot);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        // Bukkit keeps one state for both: cancelling sets the result to DENY and isCancelled
        // reads the result; here the two are separate.
        this.cancelled = cancel;
    }

    public void setResult(Result result) {
        this.result = result;
    }
}
