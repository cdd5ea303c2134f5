package com.draratro.jmd.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Phone feedback when a long device job ends.
 */
public class DeviceUtils {

    /** Two short buzzes. */
    public static void vibrate2(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 200, 150, 200}, -1);
        }
    }
}
