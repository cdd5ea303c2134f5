/*
 * Adjusts each conversation row just before the base ConversationListAdapter draws it. Discussion
 * conversations get a remind-only unread style. For system conversations, the extra data carried
 * by the message is parsed, the message's displayed text is rewritten into a readable sentence
 * about a friend or group event, and the icon is swapped for the system drawable. All changes are
 * made on the UIConversation object in place, so they must happen before the call to
 * super.bindView, which renders whatever the object holds at that moment.
 */
package com.draratro.jmd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ExtraContentData;
import com.draratro.jmd.rongim.RongIMManagerUtils;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * 自定义 平台类
 */

public class ConversationListAdapterEx extends ConversationListAdapter {
    public ConversationListAdapterEx(Context context) {
        super(context);
    }

    /**
     * Adds nothing to row creation; the base class builds the view and all customisation happens
     * in bindView.
     */
    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        return super.newView(context, position, group);
    }

    /**
     * Mutates data first and only then delegates, so the base class renders the edited unread
     * type, text and icon. A null data skips every edit but is still passed to super.
     */
    @Override
    protected void bindView(View v, int position, UIConversation data) {
        if (data != null) {
            // Discussions show only a reminder marker instead of an unread count.
            if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
                data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
            } else if (data.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {

                // Any failure is swallowed silently and the row still binds below. This covers
                // unparsable extra data, a missing user or group, or a message that is not a
                // TextMessage. setContent only runs once its whole string is built, so a throw
                // leaves the original text, and a throw anywhere before the icon step also leaves
                // the original icon.
                try {
                    ExtraContentData extraContentData = RongIMManagerUtils.UIConversationToExtraContent(data);
                    // System messages are assumed to be TextMessage. Any other type throws
                    // ClassCastException, which the catch absorbs.
                    TextMessage textMessage = (TextMessage) data.getMessageContent();
                    // The response's error_code selects the event. Most branches build "nickname +
                    // localized phrase", and group events append the group name, e.g. "Tom" +
                    // phrase + "Dev".
                    if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REQUEST) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Ask_you_to_be_friend));
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_AGREED) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Agree_your_friend_request));
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REJECT) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Refusing_your_friend_request));
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_REQEUST) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.Application_to_join_group) + extraContentData.getGroupBasic().getGroupName());
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_SUCCESS) {
                        // Unlike the other branches, this text starts with the group name and
                        // carries no user nickname.
                        textMessage.setContent(extraContentData.getGroupBasic().getGroupName() + AppApplication.getAppContext().getString(R.string.Administrator_agreed_to_your_request));
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_FAIL) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.refusing_your_request_for_group));
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.ADD_GROUP_BY_FRIENDS) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.inviting_you_to_the_group) + extraContentData.getGroupBasic().getGroupName());
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_AGREE_ADD_GROUP) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.agreed_to_enter_the_group) + extraContentData.getGroupBasic().getGroupName());
                    } else if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_RESULT_ADD_GROUP) {
                        textMessage.setContent(extraContentData.getFUserBasic().getNickName() + AppApplication.getAppContext().getString(R.string.refused_to_enter_group) + extraContentData.getGroupBasic().getGroupName());
                    } else {
                        // The kick text is hard-coded per language rather than taken from
                        // resources. Any language other than "zh" or "en", or an unmatched code,
                        // leaves the content unchanged.
                        if (extraContentData.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_GroupKick_GROUP) {
                            if (SharedPreferencesUtils.getLanguage().equals("zh")) {
                                textMessage.setContent("你已被 " + extraContentData.getFUserBasic().getNickName() + " 移出群 " + extraContentData.getGroupBasic().getGroupName());
                            } else if (SharedPreferencesUtils.getLanguage().equals("en")) {
                                textMessage.setContent("You have been removed from the " + extraContentData.getGroupBasic().getGroupName() + " by " + extraContentData.getFUserBasic().getNickName());
                            }
                        }
                    }

                    // Runs for every system conversation that parsed without throwing, whether or
                    // not a branch above matched its code.
                    data.setIconUrl(RongIMManagerUtils.resourceIdToUri(R.drawable.system));

                } catch (Exception e) {
                }
            }
        }

        super.bindView(v, position, data);
    }
}
