package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;

/**
 * The title-bar button: on the group list it creates a group, in a chat it opens the chat's
 * details (the group's or the friend's).
 */
class RightImageClickListener implements View.OnClickListener {
    private final GroupListActivity activity;
    private final ConversationActivity conversation;

    RightImageClickListener(GroupListActivity activity) {
        this.activity = activity;
        this.conversation = null;
    }

    RightImageClickListener(ConversationActivity conversation) {
        this.activity = null;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View view) {
        if (conversation != null) {
            conversation.openConversationDetail();
        } else {
            activity.startActivity(new Intent(activity, CreateGroupActivity.class));
        }
    }
}
