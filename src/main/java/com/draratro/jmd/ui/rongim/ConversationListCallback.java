package com.draratro.jmd.ui.rongim;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Lists the private and group chats to share into (not the system one).
 */
class ConversationListCallback extends RongIMClient.ResultCallback<List<Conversation>> {
    private final SelectLastChatActivity activity;

    ConversationListCallback(SelectLastChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Conversation> conversations) {
        activity.stopProgressDialog();
        activity.adapter.clear();
        if (conversations != null) {
            for (Conversation c : conversations) {
                if (c.getConversationType() == Conversation.ConversationType.PRIVATE
                        || c.getConversationType() == Conversation.ConversationType.GROUP) {
                    activity.adapter.add(c);
                }
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.stopProgressDialog();
    }
}
