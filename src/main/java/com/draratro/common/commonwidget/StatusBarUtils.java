package com.draratro.common.commonwidget;

import android.app.Activity;

public class StatusBarUtils {

    /**
     * A transparent status bar over the screen's content.
     */
    public static void setTransparent(Activity activity) {
        StatusBarCompat.translucentStatusBar(activity);
    }
}
