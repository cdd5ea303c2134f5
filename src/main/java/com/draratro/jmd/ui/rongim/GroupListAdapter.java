package com.draratro.jmd.ui.rongim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.GroupEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;

/**
 * One row per group: its picture and name. A tap opens the group chat, or, when the list picks a
 * chat, hands the group back to the screen that asked.
 */
class GroupListAdapter extends CommonAdpter<GroupEntity> {
    private final GroupListActivity activity;

    GroupListAdapter(GroupListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper helper, final GroupEntity group) {
        AsyncImageView img = helper.getView(R.id.img);
        img.setAvatar(group.getAvatar(), R.drawable.rc_default_portrait);
        TextView name = helper.getView(R.id.name);
        name.setText(group.getGroupName());
        helper.getConvertView().setOnClickListener(v -> {
            if (activity.selectChatMode) {
                Intent data = new Intent();
                data.putExtra("id", group.getGroupId());
                data.putExtra("name", group.getGroupName());
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            } else {
                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.GROUP, group.getGroupId(), group.getGroupName());
            }
        });
    }
}
