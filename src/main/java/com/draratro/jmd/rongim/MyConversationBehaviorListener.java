/*
 * Handles taps and long presses inside a chat screen. Portrait taps open either the user's own
 * profile or the other person's detail screen. Rich-content messages and links open the in-app web
 * view. Long presses on non-text messages show a selection dialog whose options depend on whether
 * the current user sent the message. Returning true tells the SDK the event is handled, while
 * false lets it continue. The dialog and builder are kept in fields so that the item callback can
 * dismiss the dialog it belongs to.
 */
package com.draratro.jmd.rongim;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.ui.rongim.PrivateChatDetailActivity;
import com.draratro.jmd.ui.rongim.SelectLastChatActivity;
import com.draratro.jmd.ui.system.MyInfoDetailActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;

public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {

    /**
     * Reassigned on every long press; the item listener dismisses whatever dialog this field holds
     * when an item is clicked.
     */
    private MDSelectionDialog          dialog;
    private MDSelectionDialog.Builder    builder;

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        //单聊页用户头像点击会触发,点击自己头像进入个人信息界面,点击对方头像进入对方详细信息界面
        if (userInfo.getUserId().equals(SharedPreferencesUtils.getLoginPreferences("uuid"))) {
            Intent intent = new Intent(context, MyInfoDetailActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, PrivateChatDetailActivity.class);
            intent.putExtra("conversationType", conversationType);
            intent.putExtra("TargetId", userInfo.getUserId());
            intent.putExtra("title", userInfo.getName());
            context.startActivity(intent);
        }


        // Both branches return true, which stops further portrait handling by the SDK.
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        //网页消息点击会触发
        if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage content = (RichContentMessage) message.getContent();
            WebActivity.startAction(context, content.getUrl(), true);
            return true;
        }
        // Any other message type returns false, so the SDK carries on with the click.
        return false;

    }

    @Override
    public boolean onMessageLongClick(Context context, View view, final Message message) {
        //消息长按会触发
        if (message.getContent() instanceof TextMessage) {

            // Text messages return false, leaving the long press to the SDK.
            return false;
        }else if (message.getSenderUserId().equals(SharedPreferencesUtils.getLoginPreferences("uuid"))) {
            builder = new MDSelectionDialog.Builder(context);
            builder.setOnItemListener(new DialogOnItemClickListener() {
                @Override
                public void onItemClick(Button button, int position) {
                    dialog.dismiss();
                    if (position == 0) {
                        Intent intent = new Intent(context, SelectLastChatActivity.class);
                        intent.putExtra("message", message);
                        context.startActivity(intent);
                    } else if (position == 1) {//撤回
                        // The recall carries a push text built from the sender's cached name.
                        RongIM.getInstance().recallMessage(message, getPushContent(context, message));
                    } else {//删除
                        RongIMManagerUtils.deleteMessages(new int[]{message.getMessageId()}, null);

                    }
                }
            });
            dialog = new MDSelectionDialog(builder);
            dialog.setDataList(new ArrayList<String>(Arrays.asList(context.getResources().getStringArray(R.array.onlongclick))));
            dialog.show();

            return true;// 已处理。返回 true，截断事件传递；返回 false，事件会继续传递，SDK 会执行后续动作。
        } else {

            // Messages from others use R.array.onlongclick_other, where 0 forwards and 1 deletes.
            // This menu has no recall, and positions beyond 1 do nothing.
            builder = new MDSelectionDialog.Builder(context);
            builder.setOnItemListener(new DialogOnItemClickListener() {
                @Override
                public void onItemClick(Button button, int position) {
                    dialog.dismiss();
                    if (position == 0) {
                        Intent intent = new Intent(context, SelectLastChatActivity.class);
                        intent.putExtra("message", message);
                        context.startActivity(intent);
                    } else if (position == 1) {
                        RongIMManagerUtils.deleteMessages(new int[]{message.getMessageId()}, null);
                    }
                }
            });
            dialog = new MDSelectionDialog(builder);
            dialog.setDataList(new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.onlongclick_other))));
            dialog.show();

            return true;
        }

    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        //点击消息内容中的 Web 地址时回调。
        WebActivity.startAction(context, s, true);


        // Every link goes to the in-app web view, and returning true keeps the SDK from handling
        // it further.
        return true;
    }

    /**
     * Looks up the sender in the SDK's user cache. When the user is not cached, the recall string
     * is formatted with a blank name.
     */
    public String getPushContent(Context mContext, Message message) {
        String userName = "";
        UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        if (userInfo != null) {
            userName = userInfo.getName();
        }
        return mContext.getString(R.string.rc_user_recalled_message, userName);
    }

}
