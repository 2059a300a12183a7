// Stand-in for the maker's crankedutils library (not served): durations.
package net.selvalor.crankedutils.utils;

public class TimeUtils {

    /**
     * 90061 gives "1d 1h 1m 1s"; zero or less gives "0s".
     */
    public static String formatSeconds(long seconds) {
        long[] units = {86400, 3600, 60, 1};
        String[] names = {"d", "h", "m", "s"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < units.length; i++) {
            if (seconds >= units[i]) {
                builder.append(builder.length() > 0 ? " " : "").append(seconds / units[i]).append(names[i]);
                seconds %= units[i];
            }
        }
        return builder.length() > 0 ? builder.toString() : "0s";
    }
}
