package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The chat screen's back button closes it.
 */
class BackClickListener implements View.OnClickListener {
    private final ConversationActivity activity;

    BackClickListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
