/*
 * Static helpers that let other code read and change a player's shard balance. Each one looks up
 * the player's ShardsUser through the plugin's ShardsManager and delegates to it.
 */
package net.selvalor.shards;

import net.selvalor.shards.data.ShardsUser;
import net.selvalor.shards.managers.ShardsManager;

import org.bukkit.entity.Player;

public class ShardsAPI
{

    /**
     * Both fields are captured when the class is first loaded, so the plugin must already be
     * enabled by then.
     */
    private static final ShardsPlugin plugin = ShardsPlugin.getInstance();
    private static final ShardsManager shardsManager = plugin.getShardsManager();

    /**
     * The double amount is truncated to a long before delegating, so 2.9 adds 2.
     */
    public static void addShards(Player player, double amount) {
        shardsManager.getShardsUser(player.getUniqueId()).addShards((long) amount);
    }

    public static void removeShards(Player player, double amount) {
        shardsManager.getShardsUser(player.getUniqueId()).removeShards((long) amount);
    }

    public static void resetShards(Player player) {
        shardsManager.getShardsUser(player.getUniqueId()).resetShards();
    }

    public static double getBalance(Player player) {
        return shardsManager.getShardsUser(player.getUniqueId()).getBalance();
    }

    public static ShardsUser getShardsUser(Player player) {
        return shardsManager.getShardsUser(player.getUniqueId());
    }

}
