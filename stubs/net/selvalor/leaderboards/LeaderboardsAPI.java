// Stand-in for the maker's leaderboards plugin (not served): player stats kept in memory.
package net.selvalor.leaderboards;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class LeaderboardsAPI {

    private static final Map<UUID, PlayerStats> STATS = new ConcurrentHashMap<>();

    public static PlayerStats getPlayerStats(UUID uuid) {
        return STATS.computeIfAbsent(uuid, key -> new PlayerStats());
    }

    /**
     * One player's tracked stats.
     */
    public static class PlayerStats {

        private double shardsSpent;

        public void addShardsSpent(double amount) {
            shardsSpent += amount;
        }

        public double getShardsSpent() {
            return shardsSpent;
        }
    }
}
