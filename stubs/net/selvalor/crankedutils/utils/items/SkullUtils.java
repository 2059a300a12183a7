// Stand-in for the maker's crankedutils library (not served): player heads.
package net.selvalor.crankedutils.utils.items;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SkullUtils {

    /**
     * A player head (skull data value 3); the stand-in API keeps no skull owner.
     */
    public static ItemStack getSkullFromPlayer(Player player) {
        return new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
    }
}
