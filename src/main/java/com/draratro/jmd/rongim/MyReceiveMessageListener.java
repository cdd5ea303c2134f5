/*
 * Receives instant messages and, for system-conversation messages only, rewrites the text of their
 * TextMessage content into a readable notice. The extra payload is parsed into ExtraContentData,
 * and its error code selects the notice template. The sender nickname and group name are combined
 * with localized string resources. Friend-acceptance, group-join-success and group-kick notices
 * also post RxBus events so contact or group lists can refresh, and every call returns false.
 */
package com.draratro.jmd.rongim;

import com.alibaba.fastjson.JSON;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.bean.ExtraContentData;
import com.yuyh.library.imgsel.R;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    /**
     * 收到消息的处理。
     *
     * @param message 收到的消息实体。
     * @param i       剩余未拉取消息数目。
     * @return 收到消息是否处理完成，true 表示阻止后续其他操作。
     */
    @Override
    public boolean onReceived(Message message, int i) {
        if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
            // The parsed payload then receives sent time, message id and target id from the
            // message envelope.
            ExtraContentData contentData = RongIMManagerUtils.messageToExtraContent(message);
            contentData.sentTime = message.getSentTime();
            contentData.messageId = message.getMessageId();
            contentData.targetId = message.getTargetId();
            // The cast assumes every system message carries a TextMessage; any other content type
            // throws ClassCastException here.
            TextMessage textMessage = (TextMessage) message.getContent();
            LogUtils.e("收到系统消息", JSON.toJSONString(contentData.getJmdResponse()));
            // The error_code field acts as the system-message kind. For example, a friend request
            // from nickname N becomes N followed by the Ask_you_to_be_friend string. Codes with no
            // branch leave the text unchanged.
            if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REQUEST) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Ask_you_to_be_friend));
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_AGREED) {
                // RxBus event keys are plain strings, so a subscriber must register with exactly
                // update_contacs_list to receive this.
                RxBus.getInstance().post("update_contacs_list", true);
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Agree_your_friend_request));
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REJECT) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Refusing_your_friend_request));
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_REQEUST) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Application_to_join_group) + contentData.getGroupBasic().getGroupName());
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_SUCCESS) {
                // Unlike the other branches, this notice starts with the group name rather than a
                // user nickname.
                RxBus.getInstance().post("update_group_list", true);
                textMessage.setContent(contentData.getGroupBasic().getGroupName() + BaseApplication.getAppContext().getString(R.string.Administrator_agreed_to_your_request));
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_FAIL) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.refusing_your_request_for_group));
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.ADD_GROUP_BY_FRIENDS) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.inviting_you_to_the_group) + contentData.getGroupBasic().getGroupName());
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_AGREE_ADD_GROUP) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.agreed_to_enter_the_group) + contentData.getGroupBasic().getGroupName());
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_RESULT_ADD_GROUP) {
                textMessage.setContent(contentData.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.refused_to_enter_group) + contentData.getGroupBasic().getGroupName());
            } else if (contentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_GroupKick_GROUP) {
                RxBus.getInstance().post("update_group_list", true);
                // This notice is built from fixed Chinese or English literals instead of string
                // resources, chosen by whether the stored language setting contains zh.
                if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                    textMessage.setContent("你已被 " + contentData.getFUserBasic().getNickName() + " 移出群 " + contentData.getGroupBasic().getGroupName());
                } else {
                    textMessage.setContent("You have been removed from the " + contentData.getGroupBasic().getGroupName() + " by " + contentData.getFUserBasic().getNickName());
                }
            }
        }
        // Returning false for system and non-system messages alike means this listener never
        // blocks the processing that follows it.
        return false;
    }
}
