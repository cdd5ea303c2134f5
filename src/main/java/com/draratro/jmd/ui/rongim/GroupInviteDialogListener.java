package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * An invitation into a group: refuse or agree.
 */
class GroupInviteDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupInviteDialogListener(SystemMessageManagerActivity activity) {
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
