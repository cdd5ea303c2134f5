/*
 * Stand-in for the Alipay security SDK's token settings: when each token was issued and how long
 * tokens stay valid, kept in the app's "alipay_token" shared preferences (no duration set: -1).
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;

public class TokenSettings {
    public static long getTokenTime(Context context, String key) {
        return context.getSharedPreferences("alipay_token", Context.MODE_PRIVATE).getLong("time_" + key, 0L);
    }

    public static long getTokenValidDuration(Context context) {
        return context.getSharedPreferences("alipay_token", Context.MODE_PRIVATE).getLong("valid_duration", -1L);
    }
}
