package com.draratro.jmd.ui.rongim;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The "do not disturb" switch shows whether the group chat is silenced.
 */
class GroupNotificationStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {
    private final GroupDetailActivity activity;

    GroupNotificationStatusCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus status) {
        activity.sw_no_disturb.setChecked(status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
