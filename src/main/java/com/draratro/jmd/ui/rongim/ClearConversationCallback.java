package com.draratro.jmd.ui.rongim;

import com.clj.fastble.baserx.RxBus;

import io.rong.imlib.RongIMClient;

/**
 * A conversation cleared from the system messages (a group one was left): the group list updates.
 */
class ClearConversationCallback extends RongIMClient.ResultCallback<Boolean> {
    private final SystemMessageManagerActivity activity;

    ClearConversationCallback(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean cleared) {
        RxBus.getInstance().post("update_group_list", true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
