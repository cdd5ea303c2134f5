package cn.rongcloud.contactca.activities;

import android.view.View;

import cn.rongcloud.contactca.message.ContactMessage;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Sends the picked contact's card into the conversation, then the note if one was typed, and
 * closes the dialog.
 */
class SendClickListener implements View.OnClickListener {
    private final ContactDetailActivity activity;

    SendClickListener(ContactDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo contact = activity.contact;
        if (contact != null) {
            String me = RongIMClient.getInstance().getCurrentUserId();
            UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(me);
            ContactMessage card = ContactMessage.obtain(contact.getUserId(), contact.getName(),
                    contact.getPortraitUri() == null ? null : contact.getPortraitUri().toString(),
                    me, sender == null ? null : sender.getName());
            RongIM.getInstance().sendMessage(Message.obtain(activity.targetId, activity.conversationType, card), null, null, null);
            if (activity.sendEnabled) {
                TextMessage note = TextMessage.obtain(activity.messageEdit.getText().toString());
                RongIM.getInstance().sendMessage(Message.obtain(activity.targetId, activity.conversationType, note), null, null, null);
            }
        }
        activity.hideKeyboard();
        activity.finish();
    }
}
