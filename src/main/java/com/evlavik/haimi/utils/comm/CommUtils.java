package com.evlavik.haimi.utils.comm;

/**
 * Small display helpers shared by member lists.
 */
public class CommUtils {

    private CommUtils() {
    }

    /** A distance given in km: under 1 km in whole metres ("350m"), else in km ("2.5km"). */
    public static String showDistance(double km) {
        if (km < 1) {
            return Math.round(km * 1000) + "m";
        }
        return NumberFormatTool.numberFormat(km) + "km";
    }
}
