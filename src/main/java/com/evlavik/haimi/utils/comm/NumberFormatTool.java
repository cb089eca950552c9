package com.evlavik.haimi.utils.comm;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats amounts and distances for display. The output has no grouping and a '.' decimal
 * point, so callers can parse it back with Float.valueOf.
 */
public class NumberFormatTool {

    private NumberFormatTool() {
    }

    /** A money amount with exactly two decimals, e.g. 12.5 -> "12.50". */
    public static String floatFormat(float value) {
        return format("0.00", value);
    }

    /** A number with at most two decimals and no trailing zeros, e.g. 1.50 -> "1.5". */
    public static String numberFormat(double value) {
        return format("0.##", value);
    }

    private static String format(String pattern, double value) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
