package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * A request to join my group: refuse or agree.
 */
class GroupRequestDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupRequestDialogListener(SystemMessageManagerActivity activity) {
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
