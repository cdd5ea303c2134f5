/*
 * Stand-in for RongCloud Push's broadcast receiver: a push broadcast (action MESSAGE_ARRIVED or
 * MESSAGE_CLICKED, extra "message") is handed to the app's subclass. A click the subclass leaves
 * (false) opens the conversation the push came from, through the kit.
 */
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String MESSAGE_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String MESSAGE_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = intent.getParcelableExtra("message");
        if (message == null) {
            return;
        }
        if (MESSAGE_ARRIVED.equals(intent.getAction())) {
            onNotificationMessageArrived(context, PushType.RONG, message);
        } else if (MESSAGE_CLICKED.equals(intent.getAction()) && !onNotificationMessageClicked(context, PushType.RONG, message)) {
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.valueOf(message.getConversationType().name()),
                    message.getTargetId(), message.getTargetUserName());
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);
}
