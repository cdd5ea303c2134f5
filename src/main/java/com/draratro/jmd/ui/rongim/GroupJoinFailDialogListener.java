package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * I was not let into a group: ignore, or drop the notice.
 */
class GroupJoinFailDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupJoinFailDialogListener(SystemMessageManagerActivity activity) {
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
