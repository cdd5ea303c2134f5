package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

import io.rong.imlib.model.Conversation;

/**
 * I was removed from a group: ignore, or confirm, which clears that group's conversation and the notice.
 */
class GroupKickDialogListener implements DialogOnClickListener {
    private final SystemMessageManagerActivity activity;

    GroupKickDialogListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.clearConversation(Conversation.ConversationType.GROUP, activity.selectedItem.getGroupBasic().getGroupId());
        activity.deleteMessages(new int[]{activity.selectedItem.getMessageId()});
    }
}
