/*
 * Routes taps in the conversation list. Tapping either the portrait or the row of a system
 * conversation opens the system message screen and consumes the event. All other conversation
 * types, and all long presses, return false, so the list's default handling runs.
 */
package com.draratro.jmd.rongim;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.draratro.jmd.ui.rongim.SystemMessageManagerActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {
    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        // SYSTEM is reached through the parameter but resolves statically to the enum constant, so
        // this is a plain check against SYSTEM.
        if (conversationType == conversationType.SYSTEM) {
            //系统消息头像点击会触发
            Intent intent = new Intent(context, SystemMessageManagerActivity.class);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        //会话项长按事件会触发
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        //会话项点击事件会触发
        if (uiConversation.getConversationType() == uiConversation.getConversationType().SYSTEM) {
            context.startActivity(new Intent(context, SystemMessageManagerActivity.class));
            return true;
        }
        return false;
    }
}
