/*
 * Handles push-notification callbacks. It decides whether the app or the system shows an arriving
 * notification, and routes taps on system-conversation notifications to the system message screen,
 * leaving other taps unconsumed.
 */
package com.draratro.jmd.rongim;

import android.content.Context;
import android.content.Intent;

import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.jmd.ui.rongim.SystemMessageManagerActivity;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class MyPushMessageReceiver extends PushMessageReceiver {

    public MyPushMessageReceiver() {
        super();
    }

    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        PushNotificationMessage message = pushNotificationMessage;
        // The choice rests only on whether the target user name is empty; conversation type and
        // push type are not consulted.
        if (StringUtils.isEmpty(message.getTargetUserName())) {
            return true;//表示APP接管通知的显示
        } else {
            return false;//使用系统显示
        }
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        if (pushNotificationMessage.getConversationType() == RongPushClient.ConversationType.SYSTEM) {
            // 系统消息跳转到系统消息页面
            Class<?> cls = SystemMessageManagerActivity.class;
            Intent intent = new Intent(BaseApplication.getAppContext(), cls);
            // Needed because the activity is started from the application context rather than from
            // an Activity, which Android otherwise rejects.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getAppContext().startActivity(intent);
            return true;//表示APP消耗掉此次点击消息
        }
        return false;//表示APP没有消耗掉此次点击事件
    }
}
