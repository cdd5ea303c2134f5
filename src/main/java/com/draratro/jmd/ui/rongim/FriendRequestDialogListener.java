package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * A friend request: refuse or agree.
 */
class FriendRequestDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    FriendRequestDialogListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
        activity.onRejectClicked();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.onAgreeClicked();
    }
}
