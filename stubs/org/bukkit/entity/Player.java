// Stand-in for the Bukkit API (not served): an online player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;

public interface Player extends HumanEntity, OfflinePlayer {

    void updateInventory();

    World getWorld();

    Location getLocation();
}
