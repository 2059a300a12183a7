// Stand-in for the maker's crankedutils library (not served): giving items.
package net.selvalor.crankedutils.utils;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerUtils {

    /**
     * Puts the item into the inventory and drops what does not fit at the player's feet. The
     * pickup protection (in seconds) is not modelled by the stand-in server.
     */
    public static void giveOrDropProtectedItem(Player player, ItemStack item, int protectSeconds) {
        for (ItemStack left : player.getInventory().addItem(item.clone()).values()) {
            player.getWorld().dropItemNaturally(player.getLocation(), left);
        }
    }
}
