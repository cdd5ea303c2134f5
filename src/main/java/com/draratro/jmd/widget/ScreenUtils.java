package com.draratro.jmd.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, read once and kept until refreshScreen reads it again (after a
 * turn of the phone), and the height of the status bar.
 */
public class ScreenUtils {

    private static int width;
    private static int height;

    public static int getScreenWidth(Context context) {
        if (width == 0) {
            refreshScreen(context);
        }
        return width;
    }

    public static int getScreenHeight(Context context) {
        if (height == 0) {
            refreshScreen(context);
        }
        return height;
    }

    public static void refreshScreen(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
