package com.draratro.jmd.ui.rongim;

import android.view.ViewTreeObserver;

/**
 * The chat's layout changed (the soft keyboard opened or closed). Nothing needs moving: the
 * swipe-to-close reads the chat part's bounds at each touch.
 */
class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ConversationActivity activity;

    LayoutChangeListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
    }
}
