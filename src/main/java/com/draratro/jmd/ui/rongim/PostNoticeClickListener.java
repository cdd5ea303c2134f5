package com.draratro.jmd.ui.rongim;

import android.view.View;

/**
 * The title bar's "finish" asks before the notice is posted.
 */
class PostNoticeClickListener implements View.OnClickListener {
    private final GroupNoticeActivity activity;

    PostNoticeClickListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPostConfirmDialog();
    }
}
