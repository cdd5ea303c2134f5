package com.draratro.common.commonutils;

import android.view.Gravity;
import android.widget.Toast;

import com.dalralio.common.view.ToastImage;
import com.draratro.common.baseapp.BaseApplication;

/**
 * Toasts through the application context, so they outlive the screen that shows them.
 */
public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * A centred toast with the image above the text.
     */
    public static void showToastWithImg(String message, int img) {
        ToastImage toast = new ToastImage(BaseApplication.getAppContext(), message, img);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
