package com.draratro.jmd.ui.rongim;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Sets the "top" switch from the conversation (off when there is none yet).
 */
class ConversationTopCallback extends RongIMClient.ResultCallback<Conversation> {
    private final PrivateChatDetailActivity activity;

    ConversationTopCallback(PrivateChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        activity.swFreindTop.setChecked(conversation != null && conversation.isTop());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
