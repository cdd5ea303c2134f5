package com.draratro.jmd.ui.rongim;

import android.content.Intent;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imlib.model.Conversation;

/**
 * "@" typed in a group chat opens the member list to pick whom to mention.
 */
class MentionedInputWatcher implements IMentionedInputListener {
    private final ConversationActivity activity;

    MentionedInputWatcher(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId) {
        if (conversationType != Conversation.ConversationType.GROUP) {
            return false;
        }
        Intent intent = new Intent(activity, MemberMentionedActivity.class);
        intent.putExtra("isAt", true);
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("targetId", targetId);
        activity.startActivity(intent);
        return true;
    }
}
