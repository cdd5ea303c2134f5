/*
 * Stand-in for RongCloud IMKit's conversation as the conversation list shows it: title and icon
 * from the user or group details, a one-line summary of the latest message, unread count.
 */
package io.rong.imkit.model;

import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

public class UIConversation {
    public enum UnreadRemindType {
        NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING
    }

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent messageContent;
    private final String senderId;
    private final long time;
    private final int unreadCount;
    private final boolean top;
    private final boolean gathered;
    private String title;
    private Uri iconUrl;
    private UnreadRemindType unreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    private UIConversation(Conversation conversation, boolean gathered) {
        conversationType = conversation.getConversationType();
        targetId = conversation.getTargetId();
        messageContent = conversation.getLatestMessage();
        senderId = conversation.getSenderUserId();
        time = conversation.getSentTime();
        unreadCount = conversation.getUnreadMessageCount();
        top = conversation.isTop();
        this.gathered = gathered;
        title = conversation.getConversationTitle();
        if (conversation.getPortraitUrl() != null) iconUrl = Uri.parse(conversation.getPortraitUrl());
        if (!gathered) {
            boolean group = conversationType == Conversation.ConversationType.GROUP;
            UserInfo user = group ? null : RongUserInfoManager.getInstance().getUserInfo(targetId);
            Group groupInfo = group ? RongUserInfoManager.getInstance().getGroupInfo(targetId) : null;
            if (user != null) {
                title = user.getName();
                iconUrl = user.getPortraitUri();
            } else if (groupInfo != null) {
                title = groupInfo.getName();
                iconUrl = groupInfo.getPortraitUri();
            }
        }
        if (title == null) title = gathered ? conversationType.getName() : targetId;
    }

    /** One conversation as its own row, or (gathered) the row that stands for all of its type. */
    public static UIConversation obtain(Conversation conversation, boolean gathered) {
        return new UIConversation(conversation, gathered);
    }

    /** The one-line summary of a message: its template's, else the text, or the kind in brackets. */
    public static Spannable summaryOf(MessageContent content) {
        IContainerItemProvider.MessageProvider<?> template = RongIM.getMessageTemplate(content);
        if (template != null) return template.summary(content);
        String text;
        if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        } else if (content instanceof ImageMessage) {
            text = "[Picture]";
        } else if (content instanceof FileMessage) {
            text = "[File] " + ((FileMessage) content).getName();
        } else if (content instanceof RichContentMessage) {
            text = "[Link] " + ((RichContentMessage) content).getTitle();
        } else {
            text = "";
        }
        return new SpannableString(text == null ? "" : text);
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getConversationSenderId() {
        return senderId;
    }

    public MessageContent getMessageContent() {
        return messageContent;
    }

    public Spannable getConversationContent() {
        return summaryOf(messageContent);
    }

    public String getUIConversationTitle() {
        return title;
    }

    public long getUIConversationTime() {
        return time;
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public boolean isTop() {
        return top;
    }

    public boolean getConversationGatherState() {
        return gathered;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Uri iconUrl) {
        this.iconUrl = iconUrl;
    }

    public UnreadRemindType getUnReadType() {
        return unreadType;
    }

    public void setUnreadType(UnreadRemindType unreadType) {
        this.unreadType = unreadType;
    }
}
