package com.draratro.jmd.ui.rongim;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * The "pin to top" switch shows whether the group chat is pinned (off when there is no chat yet).
 */
class GroupConversationCallback extends RongIMClient.ResultCallback<Conversation> {
    private final GroupDetailActivity activity;

    GroupConversationCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        activity.sw_top.setChecked(conversation != null && conversation.isTop());
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
