package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;

/**
 * The group list's title-bar button creates a group.
 */
class RightImageClickListener implements View.OnClickListener {
    private final GroupListActivity activity;

    RightImageClickListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CreateGroupActivity.class));
    }
}
