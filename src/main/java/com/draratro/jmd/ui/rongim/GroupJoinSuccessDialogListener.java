package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * I was let into a group: ignore, or chat in the group.
 */
class GroupJoinSuccessDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupJoinSuccessDialogListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP,
                activity.selectedItem.getGroupBasic().getGroupId(), activity.selectedItem.getGroupBasic().getGroupName());
    }
}
