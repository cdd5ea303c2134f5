package com.draratro.jmd.ui.rongim;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Sets the "do not disturb" switch from the conversation's notification status.
 */
class NotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    private final PrivateChatDetailActivity activity;

    NotificationStatusCallback(PrivateChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus status) {
        activity.swFriendNotfaction.setChecked(status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
