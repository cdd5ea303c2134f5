package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

/**
 * A confirmed "quit group".
 */
class QuitGroupListener implements DialogOnClickListener {
    private final GroupDetailActivity activity;

    QuitGroupListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.confirmDialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.confirmDialog.dismiss();
        activity.quitGroup();
    }
}
