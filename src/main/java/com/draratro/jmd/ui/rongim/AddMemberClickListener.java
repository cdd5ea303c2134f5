package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;

/**
 * The grid's "+" tile: a friend picked from the contact list joins the group.
 */
class AddMemberClickListener implements View.OnClickListener {
    private final GroupDetailActivity.GroupMemberAdapter adapter;

    AddMemberClickListener(GroupDetailActivity.GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        GroupDetailActivity activity = (GroupDetailActivity) adapter.context;
        Intent intent = new Intent(activity, SelectFriendsActivity.class);
        intent.putExtra("groupId", activity.targetId);
        activity.startActivity(intent);
    }
}
