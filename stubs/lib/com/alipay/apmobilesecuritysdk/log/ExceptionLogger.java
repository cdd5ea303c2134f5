/*
 * Stand-in for the Alipay security SDK's error log: writes to android.util.Log.
 */
package com.alipay.apmobilesecuritysdk.log;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Throwable throwable) {
        Log.w("apmobilesecuritysdk", throwable);
    }
}
