package com.draratro.jmd.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * The phone itself: a double vibration that tells the user a long device step has ended.
 */
public class DeviceUtils {

    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 200, 150, 200}, -1);
        }
    }
}
