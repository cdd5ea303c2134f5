package com.draratro.jmd.ui.rongim;

import com.draratro.jmd.rongim.ConversationHelper;

import io.rong.imlib.RongIMClient;

/**
 * Reloads the list once messages are deleted.
 */
class DeleteMessagesCallback extends RongIMClient.ResultCallback<Boolean> {
    private final SystemMessageManagerActivity activity;

    DeleteMessagesCallback(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean deleted) {
        activity.syncConversation(ConversationHelper.SYSTEM_TARGET_ID);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showShortToast(activity.getString(com.yuyh.library.imgsel.R.string.jmd_net_error));
    }
}
