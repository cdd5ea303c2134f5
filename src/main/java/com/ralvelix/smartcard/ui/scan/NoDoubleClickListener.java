/*
 * Passes a click on to the subclass's onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME
 * milliseconds have passed since the last accepted click.
 */
package com.ralvelix.smartcard.ui.scan;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes, and a rejected click does
        // not restart the window.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
