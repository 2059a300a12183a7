// Stand-in for the Bukkit API (not served): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask {
}
