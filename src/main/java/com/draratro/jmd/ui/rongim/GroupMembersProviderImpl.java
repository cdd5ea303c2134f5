package com.draratro.jmd.ui.rongim;

import io.rong.imkit.RongIM;

/**
 * The group's members for "@" in the chat: they are loaded from the server and handed to the
 * kit's callback.
 */
class GroupMembersProviderImpl implements RongIM.IGroupMembersProvider {
    private final ConversationActivity activity;

    GroupMembersProviderImpl(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback callback) {
        activity.groupMemberCallback = callback;
        activity.loadGroupMembers();
    }
}
