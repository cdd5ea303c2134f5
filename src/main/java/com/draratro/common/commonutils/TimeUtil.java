package com.draratro.common.commonutils;

import com.draratro.common.R;
import com.draratro.common.baseapp.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times are milliseconds since the epoch, shown in the device's time zone.
 */
public class TimeUtil {
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String getStringByFormat(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String getStringByFormat(long millis) {
        return getStringByFormat(millis, DEFAULT_FORMAT);
    }

    /**
     * Now as yyyyMMddHHmmss: a file name, and its first 8 characters are the date.
     */
    public static String getCurrentDayForFile() {
        return getStringByFormat(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    public static String getCurrentDay2() {
        return getStringByFormat(System.currentTimeMillis());
    }

    /**
     * How long ago, for times within a day ("just now", minutes, hours); the date for older ones.
     */
    public static String getfriendTime(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return BaseApplication.getAppContext().getString(R.string.common_time_just_now);
        } else if (ago < HOUR) {
            return BaseApplication.getAppContext().getString(R.string.common_time_minutes_ago, (int) (ago / MINUTE));
        } else if (ago < DAY) {
            return BaseApplication.getAppContext().getString(R.string.common_time_hours_ago, (int) (ago / HOUR));
        }
        return getStringByFormat(millis, "yyyy-MM-dd");
    }
}
