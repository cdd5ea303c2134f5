package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * Someone I invited entered the group: ignore, or confirm (the notice goes).
 */
class GroupAgreedDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupAgreedDialogListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.deleteMessages(new int[]{activity.selectedItem.getMessageId()});
    }
}
