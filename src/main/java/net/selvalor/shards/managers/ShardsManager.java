/*
 * Keeps a cache of per-player shard users backed by JSON files under data/, loading or creating
 * each one when it is first asked for, and handles shop purchases against those balances. A
 * purchase applies the permission discount, checks affordability, records a transaction on the
 * user, deducts shards, adds to leaderboard spending, fires a balance-update event, messages the
 * player and hands over the item. A capacity-bounded recent-transaction queue and a total-shards
 * counter are held alongside, and the richest-player search scans only users already in the cache.
 */
package net.selvalor.shards.managers;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import net.selvalor.crankedutils.utils.NumberUtils;
import net.selvalor.crankedutils.utils.PlayerUtils;
import net.selvalor.crankedutils.utils.StringUtils;
import net.selvalor.leaderboards.LeaderboardsAPI;
import net.selvalor.shards.ShardsPlugin;
import net.selvalor.shards.data.ShardsUser;
import net.selvalor.shards.events.PlayerShardBalanceUpdateEvent;
import net.selvalor.shards.language.Language;
import net.selvalor.shards.struct.ShardBalanceUpdateType;
import net.selvalor.shards.struct.ShardTransaction;
import net.selvalor.shards.utils.ConfigManager;
import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.utils.SaveLoadManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ShardsManager extends SaveLoadManager<ShardsUser> {

    /**
     * Set to zero by the constructor and by onEnable; otherwise it changes only through
     * setTotalShards.
     */
    private long totalShards;
    /**
     * Holds at most 10 entries; on a full LinkedBlockingQueue, offer returns false and add throws,
     * so callers must remove old entries first.
     */
    public Queue<ShardTransaction> recentTransactions;
    private long value;

    private ShardsShopManager shardsShopManager;

    private final ConfigManager configManager;

    public ShardsManager(ShardsPlugin plugin) {
        super(plugin, StorageUtils.getInstance().getGson(), "data/", ShardsUser.class);

        this.configManager = plugin.getConfigManager();

        this.totalShards = 0;
        this.recentTransactions = new LinkedBlockingQueue<>(10);

        // Read from the plugin singleton at construction time, so it holds whatever the plugin has
        // then; setShardsShopManager can replace it later.
        this.shardsShopManager = ShardsPlugin.getInstance().getShardsShopManager();

    }

    /**
     * A stored user who is not yet cached is read from its file before the cache lookup.
     */
    public ShardsUser getShardsUser(UUID key) {
        if(!containsKey(key.toString())) {
            // This path must match the "data/" folder passed to the superclass, or stored users
            // would not be found and would be recreated with fresh balances.
            File file = new File(ShardsPlugin.getInstance().getDataFolder(), "data/" + key + ".json");
            if (file.exists()) {
                // Stored users are loaded from their file; new users are cached right away.
                super.load(file);
            } else if(!containsKey(key.toString()))
                addToCache(new ShardsUser(key));

        }

        return getFromCache(key.toString());
    }

    public void onEnable() {
        this.totalShards = 0;

    }

    public void purchaseItem(UUID uuid, ItemStack item, double price) {
        purchaseItem(Bukkit.getPlayer(uuid), item, price);
    }

    public void purchaseItem(Player player, ItemStack item, double price) {
        UUID uuid = player.getUniqueId();

        ShardsUser shardsUser = getShardsUser(uuid);

        // With a price of 200 and a discount of 25, price becomes 200 - 200 * 25 / 100.0 = 150;
        // dividing by a double keeps fractional results.
        if (player.hasPermission("satan.discount")) {
            final int discountPercent = configManager.getAbstractConfig(ConfigManager.ConfigFile.SETTINGS).getConfig().getInt("satan-discount");
            price -= (price * discountPercent) / 100.00;
        }

        // Affordability, the transaction, the deduction and the leaderboard figure all use the
        // discounted price.
        if(shardsUser.canAfford(price)) {
            // A nameless item is labelled with its raw material name here, while the chat messages
            // below use the proper-cased form.
            ShardTransaction shardTransaction = new ShardTransaction(shardsUser.getUuid(), price, System.currentTimeMillis(),
                    item.getItemMeta().getDisplayName() == null ? item.getType().name() : item.getItemMeta().getDisplayName());
            shardsUser.addTransation(shardTransaction);
            // The old balance is captured before removal so the event carries both the before and
            // after values.
            long oldBalance = shardsUser.getBalance();
            shardsUser.removeShards(price);
            LeaderboardsAPI.getPlayerStats(uuid).addShardsSpent(price);

            // Fired after the deduction, so listeners observe a balance that has already changed.
            PlayerShardBalanceUpdateEvent event = new PlayerShardBalanceUpdateEvent(oldBalance, shardsUser.getBalance(), ShardBalanceUpdateType.DECREASE);
            Bukkit.getServer().getPluginManager().callEvent(event);

            String message = Language.SUCCESSFUL_ITEM_PURCHASE.getMessage().replace("%price%", NumberUtils.formatMoney(price));
            message = message.replace("%itemName%", item.getItemMeta().getDisplayName() == null ? StringUtils.getProperCase(item.getType().name()) : item.getItemMeta().getDisplayName());
            Bukkit.getPlayer(uuid).sendMessage(message);

            PlayerUtils.giveOrDropProtectedItem(Bukkit.getPlayer(uuid), item, 60);

        } else {
            // For a price of 150 and a balance of 100, the message reports 50 missing.
            double missing = price - shardsUser.getBalance();
            String message = Language.NOT_ENOUGH_SHARDS.getMessage().replace("%missing%", NumberUtils.formatMoney(missing));
            message = message.replace("%itemName%", item.getItemMeta().getDisplayName() == null ? StringUtils.getProperCase(item.getType().name()) : item.getItemMeta().getDisplayName());
            Bukkit.getPlayer(uuid).sendMessage(message);
        }
    }

    public List<ShardTransaction> getRecentTransactionsList() {

        // The queue yields oldest first, so reversing the copy lists the newest first; the result
        // is an immutable snapshot that later queue changes do not affect.
        return ImmutableList.copyOf(this.recentTransactions).reverse();
    }

    public ShardsUser getRichestPlayer() {
        // The starting candidate is the user for a fixed UUID, loaded or created through
        // getShardsUser; it is returned when no cached user has a balance above zero.
        ShardsUser richest = getShardsUser(UUID.fromString("a86208fa-ecb2-4a3c-bed0-5136645e7d80"));
        long cash = 0L;
        for(ShardsUser shardsUser : getCacheValues()) {
            long balance = shardsUser.getBalance();
            // Strictly greater means a tie keeps whichever user was seen first in the cache's
            // iteration order.
            if(balance > cash) {
                cash = balance;
                richest = shardsUser;
            }
        }
        return richest;
    }

    public long getTotalShards() {
        return totalShards;
    }

    /**
     * Returns the live queue rather than a copy, unlike getRecentTransactionsList.
     */
    public Queue<ShardTransaction> getRecentTransactions() {
        return recentTransactions;
    }

    public long getValue() {
        return value;
    }

    public ShardsShopManager getShardsShopManager() {
        return shardsShopManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public void setTotalShards(long totalShards) {
        this.totalShards = totalShards;
    }

    public void setRecentTransactions(Queue<ShardTransaction> recentTransactions) {
        this.recentTransactions = recentTransactions;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setShardsShopManager(ShardsShopManager shardsShopManager) {
        this.shardsShopManager = shardsShopManager;
    }
}
