// Stand-in for the maker's crankedutils library (not served): text case.
package net.selvalor.crankedutils.utils;

public class StringUtils {

    /**
     * "DIAMOND_SWORD" gives "Diamond Sword".
     */
    public static String getProperCase(String text) {
        StringBuilder builder = new StringBuilder();
        for (String word : text.toLowerCase().split("_")) {
            if (!word.isEmpty()) {
                builder.append(builder.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return builder.toString();
    }
}
