// Stand-in for the Bukkit API (not served): colour codes.
package org.bukkit;

public final class ChatColor {

    public static final char COLOR_CHAR = '\u00A7';

    /**
     * Replaces the given code character by the colour character where a colour or format code
     * follows it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Unlike Bukkit, which also lower-cases the code letter, &A stays §A here.
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9A-Fa-fK-Ok-oRr])", String.valueOf(COLOR_CHAR));
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll(COLOR_CHAR + "[0-9A-Fa-fK-Ok-oRr]", "");
    }
}
