package com.draratro.jmd.ui.rongim;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.jmd.R;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * The recent chats to share into: the other user's or the group's picture and name; a tap sends
 * there.
 */
class AdapterLastChat extends CommonAdpter<Conversation> {
    private final SelectLastChatActivity activity;

    AdapterLastChat(SelectLastChatActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final Conversation conversation) {
        String title = conversation.getConversationTitle();
        String portrait = conversation.getPortraitUrl();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(conversation.getTargetId());
            if (group != null) {
                title = group.getName();
                portrait = group.getPortraitUri() == null ? portrait : group.getPortraitUri().toString();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            if (user != null) {
                title = user.getName();
                portrait = user.getPortraitUri() == null ? portrait : user.getPortraitUri().toString();
            }
        }
        final String name = TextUtils.isEmpty(title) ? conversation.getTargetId() : title;
        AsyncImageView img = helper.getView(R.id.img);
        img.setAvatar(portrait, R.drawable.rc_default_portrait);
        TextView nameView = helper.getView(R.id.name);
        nameView.setText(name);
        helper.getConvertView().setOnClickListener(v ->
                activity.sendToTarget(conversation.getConversationType(), conversation.getTargetId(), name));
    }
}
