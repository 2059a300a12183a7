/*
 * Immutable record of one shop purchase: every field is final and set once in the constructor, and
 * only getters follow.
 */
package net.selvalor.shards.struct;

import java.util.UUID;

/**
 * One shop purchase: who bought, the price paid, when (epoch milliseconds) and the item's name.
 */
public class ShardTransaction {

    private final UUID buyer;
    /**
     * A double, so fractional prices keep their decimals.
     */
    private final double price;
    private final long time;
    private final String itemName;

    public ShardTransaction(UUID buyer, double price, long time, String itemName) {
        this.buyer = buyer;
        this.price = price;
        this.time = time;
        this.itemName = itemName;
    }

    public UUID getBuyer() {
        return buyer;
    }

    public double getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public String getItemName() {
        return itemName;
    }
}
