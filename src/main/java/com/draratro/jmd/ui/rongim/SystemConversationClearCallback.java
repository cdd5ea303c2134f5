package com.draratro.jmd.ui.rongim;

import android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * Marking the system conversation read is only logged.
 */
class SystemConversationClearCallback extends RongIMClient.ResultCallback<Boolean> {
    private final SystemMessageManagerActivity activity;

    SystemConversationClearCallback(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean cleared) {
        Log.d("SystemMessages", "read");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("SystemMessages", "not marked read: " + errorCode);
    }
}
