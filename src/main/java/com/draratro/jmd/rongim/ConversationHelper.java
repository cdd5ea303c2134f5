package com.draratro.jmd.rongim;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

/**
 * The conversation operations the chat screens share: system messages, clearing and deleting,
 * notification and top settings, sending a picture.
 */
public class ConversationHelper {
    /** The account that sends the system messages (friend and group requests). */
    public static final String SYSTEM_TARGET_ID = RongIMManagerUtils.systemUser;

    /** The newest system messages of targetId. */
    public static void loadMessages(String targetId, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIM.getInstance().getLatestMessages(Conversation.ConversationType.SYSTEM, targetId, 99, callback);
    }

    /** Marks the conversation read. */
    public static void clearConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public static void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().deleteMessages(messageIds, callback);
    }

    public static void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIM.getInstance().removeConversation(type, targetId, callback);
    }

    /** The "do not disturb" switch: true silences the conversation. */
    public static void setConversationNotification(Context context, Conversation.ConversationType type, String targetId, boolean doNotDisturb) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, doNotDisturb
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
    }

    public static void setConversationTop(Context context, Conversation.ConversationType type, String targetId, boolean isTop) {
        RongIM.getInstance().setConversationToTop(type, targetId, isTop, null);
    }

    public static void sendImageMessage(Conversation.ConversationType type, String targetId, ImageMessage content,
                                        RongIMClient.SendImageMessageCallback callback) {
        RongIM.getInstance().sendImageMessage(type, targetId, content, null, null, callback);
    }
}
