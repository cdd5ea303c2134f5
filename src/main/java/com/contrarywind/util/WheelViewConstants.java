/*
 * Constants for an up-to-now wheel entry; the calendar constant evaluates to 2.
 */
package com.contrarywind.util;

public class WheelViewConstants {
    public static final String UP_TO_NOW_TEXT = "至今";
    public static final int UP_TO_NOW_TIME = -1899;
    public static final int UP_TO_NOW_TIME_CALENDAR = -1899 + 1901;
}
