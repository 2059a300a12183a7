// Stand-in for the maker's crankedutils library (not served): colour codes.
package net.selvalor.crankedutils.utils;

import org.bukkit.ChatColor;

public class CC {

    /**
     * Turns &-codes into colour codes.
     */
    public static String translate(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
