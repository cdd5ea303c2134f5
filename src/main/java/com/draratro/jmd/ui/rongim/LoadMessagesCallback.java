package com.draratro.jmd.ui.rongim;

import com.draratro.jmd.bean.ExtraContentData;
import com.draratro.jmd.rongim.RongIMManagerUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * Fills the system message list with the loaded messages, each with the server answer its extra
 * carries.
 */
class LoadMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {
    private final SystemMessageManagerActivity activity;

    LoadMessagesCallback(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Message> list) {
        activity.messages.clear();
        if (list != null) {
            for (Message message : list) {
                ExtraContentData data = RongIMManagerUtils.messageToExtraContent(message);
                if (data.jmdResponse == null) {
                    continue;
                }
                data.sentTime = message.getSentTime();
                data.messageId = message.getMessageId();
                data.targetId = message.getTargetId();
                if (message.getContent() instanceof TextMessage) {
                    data.content = ((TextMessage) message.getContent()).getContent();
                }
                activity.messages.add(data);
            }
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showShortToast(activity.getString(com.yuyh.library.imgsel.R.string.jmd_net_error));
    }
}
