package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;

import com.draratro.jmd.bean.GroupNumber;

import io.rong.imlib.model.Conversation;

/**
 * A member's picture opens that member's details.
 */
class MemberAvatarClickListener implements View.OnClickListener {
    private final GroupDetailActivity.GroupMemberAdapter adapter;
    private final GroupNumber number;

    MemberAvatarClickListener(GroupDetailActivity.GroupMemberAdapter adapter, GroupNumber number) {
        this.adapter = adapter;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PrivateChatDetailActivity.class);
        intent.putExtra("TargetId", number.getFuuid().getUuid());
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
        adapter.context.startActivity(intent);
    }
}
