package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.wevey.selector.dialog.DialogOnClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Confirming deletes every message of this group chat.
 */
class CleanChatHistoryListener implements DialogOnClickListener {
    private final GroupDetailActivity activity;

    CleanChatHistoryListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.confirmDialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.confirmDialog.dismiss();
        List<Message> messages = RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, activity.targetId);
        int[] ids = new int[messages.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = messages.get(i).getMessageId();
        }
        RongIM.getInstance().deleteMessages(ids, null);
    }
}
