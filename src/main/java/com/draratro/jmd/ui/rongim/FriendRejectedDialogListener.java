package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * My friend request was refused: ignore, or ask again.
 */
class FriendRejectedDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    FriendRejectedDialogListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.applyFriend(activity.selectedItem.getFUserBasic().getUuid());
    }
}
