package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * Confirming sends the request to join the group.
 */
class JoinGroupConfirmListener implements DialogOnClickListener {
    private final AddGroupActivity activity;
    private final String group;

    JoinGroupConfirmListener(AddGroupActivity activity, String group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.sendJoinRequest(group);
    }
}
