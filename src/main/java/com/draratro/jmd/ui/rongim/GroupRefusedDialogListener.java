package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * Someone I invited refused to enter the group: ignore, or confirm (the notice goes).
 */
class GroupRefusedDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupRefusedDialogListener(SystemMessageManagerActivity activity) {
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
