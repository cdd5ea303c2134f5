package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

import io.rong.imkit.RongIM;

/**
 * My friend request was agreed: ignore, or chat with the new friend.
 */
class FriendAgreedDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    FriendAgreedDialogListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        RongIM.getInstance().startPrivateChat(activity, activity.selectedItem.getFUserBasic().getUuid(),
                activity.selectedItem.getFUserBasic().getNickName());
    }
}
