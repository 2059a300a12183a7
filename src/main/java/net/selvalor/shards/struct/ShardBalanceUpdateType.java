/*
 * Direction of a shard balance change, carried by balance-update events.
 */
package net.selvalor.shards.struct;

public enum ShardBalanceUpdateType {

    INCREASE,

    DECREASE;

}
