package com.draratro.common.commonutils;

import android.content.Context;
import android.util.Log;

/**
 * Error-level log lines under the app's tag (its package name once init has run).
 */
public class LogUtils {
    private static String tag = "LogUtils";

    public static void init(Context context) {
        tag = context.getPackageName();
    }

    public static void e(Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
