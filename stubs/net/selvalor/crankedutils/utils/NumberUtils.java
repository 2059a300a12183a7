// Stand-in for the maker's crankedutils library (not served): number formatting.
package net.selvalor.crankedutils.utils;

import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Grouped thousands and at most two decimals: 1234.5 gives "1,234.5".
     */
    public static String formatMoney(double amount) {
        return new DecimalFormat("#,##0.##").format(amount);
    }

    public static String formatNum(long number) {
        return new DecimalFormat("#,##0").format(number);
    }
}
