/*
 * Per-player shard account keyed by UUID, holding the balance, the amount spent, a transaction
 * list and the time of the last daily reward. Balance changes through addShards and removeShards
 * also adjust the global total kept by ShardsManager. addTransation feeds a shared
 * recent-transactions queue on that manager, so these methods require the plugin instance to be
 * set. The KeyToSave methods expose the UUID in its string form for storage.
 */
package net.selvalor.shards.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.struct.ShardTransaction;
import net.selvalor.storageutils.utils.KeyToSave;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class ShardsUser implements KeyToSave
{

    private UUID uuid;
    private long balance;
    private long spent;
    private List<ShardTransaction> transactions;
    private long lastDailyRewardClaimed;

    public ShardsUser(UUID uuid)
    {
        this.uuid = uuid;
        this.balance = 0;
        this.spent = 0;
        this.transactions = new ArrayList<>();
        this.lastDailyRewardClaimed = 0;
    }

    @Override
    public String getKey()
    {
        return this.uuid.toString();
    }

    @Override
    public void setKey(String key)
    {
        this.uuid = UUID.fromString(key);
    }

    public boolean canAfford(double price)
    {
        return this.balance >= price;
    }

    public boolean canRedeemDailyreward()
    {
        // 24*60*60*1000 is 86,400,000 ms; with a claim time of 0, the check passes right away.
        return System.currentTimeMillis() >= this.lastDailyRewardClaimed + (24 * 60 * 60 * 1000);
    }

    public void addShards(double amount)
    {
        ShardsPlugin.getInstance().getShardsManager().setTotalShards((long)(ShardsPlugin.getInstance().getShardsManager().getTotalShards() + amount));
        // Compound assignment casts back to long, so adding 1.5 to 10 gives 11.
        this.balance += amount;
    }

    public void removeShards(double amount)
    {
        ShardsPlugin.getInstance().getShardsManager().setTotalShards((long)(ShardsPlugin.getInstance().getShardsManager().getTotalShards() - amount));
        // spent grows on every call, whatever the cause of the removal.
        this.spent += amount;
        this.balance -= amount;
    }

    public void resetShards()
    {
        this.balance = 0;
    }

    public void addTransation(ShardTransaction shardTransaction)
    {
        // If the shared queue refuses the offer, its head is dropped and the offer retried, which
        // keeps the newest entries; the per-user list below is appended to without trimming.
        if (!ShardsPlugin.getInstance().getShardsManager().getRecentTransactions().offer(shardTransaction)) {
            ShardsPlugin.getInstance().getShardsManager().getRecentTransactions().poll();
            ShardsPlugin.getInstance().getShardsManager().getRecentTransactions().offer(shardTransaction);
        }

        this.transactions.add(shardTransaction);
    }

    public OfflinePlayer getOfflinePlayer()
    {
        return Bukkit.getOfflinePlayer(this.uuid);
    }

    public UUID getUuid()
    {
        return uuid;
    }

    public long getBalance()
    {
        return balance;
    }

    public long getSpent()
    {
        return spent;
    }

    public List<ShardTransaction> getTransactions()
    {
        return transactions;
    }

    public long getLastDailyRewardClaimed()
    {
        return lastDailyRewardClaimed;
    }

    public void setUuid(UUID uuid)
    {
        this.uuid = uuid;
    }

    public void setBalance(long balance)
    {
        this.balance = balance;
    }

    public void setSpent(long spent)
    {
        this.spent = spent;
    }

    public void setTransactions(List<ShardTransaction> transactions)
    {
        this.transactions = transactions;
    }

    public void setLastDailyRewardClaimed(long lastDailyRewardClaimed)
    {
        this.lastDailyRewardClaimed = lastDailyRewardClaimed;
    }
}
