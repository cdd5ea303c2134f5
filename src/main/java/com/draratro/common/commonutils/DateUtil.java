package com.draratro.common.commonutils;

public class DateUtil {

    /**
     * A message time (milliseconds) as date and minutes.
     */
    public static String format(long millis) {
        return TimeUtil.getStringByFormat(millis, "yyyy-MM-dd HH:mm");
    }
}
