package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;

import io.rong.imlib.model.Conversation;

/**
 * The grid's "-" tile (administrators): a member picked from the member list leaves the group.
 */
class RemoveMemberClickListener implements View.OnClickListener {
    private final GroupDetailActivity.GroupMemberAdapter adapter;

    RemoveMemberClickListener(GroupDetailActivity.GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GroupDetailActivity activity = (GroupDetailActivity) adapter.context;
        Intent intent = new Intent(activity, MemberMentionedActivity.class);
        intent.putExtra("isAt", false);
        intent.putExtra("kick", true);
        intent.putExtra("conversationType", Conversation.ConversationType.GROUP);
        intent.putExtra("targetId", activity.targetId);
        activity.startActivity(intent);
    }
}
