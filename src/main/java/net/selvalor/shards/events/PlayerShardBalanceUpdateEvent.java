/*
 * Defines a cancellable Bukkit event that carries a shard balance change: the balance before, the
 * balance after, and the kind of update. The one static handler list is returned both by the
 * instance method getHandlers and by the static getHandlerList.
 */
package net.selvalor.shards.events;

import net.selvalor.shards.struct.ShardBalanceUpdateType;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerShardBalanceUpdateEvent extends Event implements Cancellable {

    /**
     * Static, so every instance returns the same list. Bukkit finds the static getHandlerList by
     * reflection when it registers listeners.
     */
    private static final HandlerList handlers = new HandlerList();
    private boolean canceled = false;
    private final long oldBalance;
    private final long newBalance;
    private final ShardBalanceUpdateType shardBalanceUpdateType;

    @Override
    public boolean isCancelled() {
        return canceled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        canceled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public PlayerShardBalanceUpdateEvent(long oldBalance, long newBalance, ShardBalanceUpdateType shardBalanceUpdateType) {
        this.oldBalance = oldBalance;
        this.newBalance = newBalance;
        this.shardBalanceUpdateType = shardBalanceUpdateType;
    }

    /**
     * Reads the same canceled field as isCancelled, so both give the same answer.
     */
    public boolean isCanceled() {
        return canceled;
    }

    public long getOldBalance() {
        return oldBalance;
    }

    public long getNewBalance() {
        return newBalance;
    }

    public ShardBalanceUpdateType getShardBalanceUpdateType() {
        return shardBalanceUpdateType;
    }
}
