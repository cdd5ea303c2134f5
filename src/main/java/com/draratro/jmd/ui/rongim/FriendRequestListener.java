package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * Confirming sends the friend request to the user.
 */
class FriendRequestListener implements DialogOnClickListener {
    private final AddContanceActivity activity;
    private final String userId;

    FriendRequestListener(AddContanceActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.sendFriendRequest(userId);
    }
}
