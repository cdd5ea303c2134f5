/*
 * Stand-in for RongCloud's log helper (io.rong.common.RLog): writes to android.util.Log.
 */
package io.rong.common;

import android.util.Log;

public class RLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
