package com.draratro.jmd.ui.rongim;

import android.os.Handler;
import android.os.Message;

/**
 * The chat screen's handler: the screen posts it nothing of its own, so every message is left to
 * the handler's default handling.
 */
class MessageHandlerCallback implements Handler.Callback {
    private final ConversationActivity activity;

    MessageHandlerCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
