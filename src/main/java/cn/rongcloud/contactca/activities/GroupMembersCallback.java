package cn.rongcloud.contactca.activities;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Takes the group's members from the app's provider: the header shows how many there are and the
 * grid shows them.
 */
class GroupMembersCallback implements RongIM.IGroupMemberCallback {
    private final ContactDetailActivity activity;
    private final Group group;

    GroupMembersCallback(ContactDetailActivity activity, Group group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onGetGroupMembersResult(List<UserInfo> members) {
        if (members == null) {
            return;
        }
        activity.groupMembers = members;
        activity.nameView.setText(group.getName() + "(" + members.size() + ")");
        activity.membersGrid.setAdapter(new ContactDetailActivity.GroupMembersAdapter(activity, members));
    }
}
