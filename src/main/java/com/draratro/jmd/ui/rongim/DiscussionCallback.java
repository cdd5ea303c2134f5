package com.draratro.jmd.ui.rongim;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A discussion's members, as the chat knows them, fill the member list.
 */
class DiscussionCallback extends RongIMClient.ResultCallback<Discussion> {
    private final MemberMentionedActivity activity;

    DiscussionCallback(MemberMentionedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Discussion discussion) {
        List<UserInfo> users = new ArrayList<>();
        for (String id : discussion.getMemberIdList()) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            users.add(user != null ? user : new UserInfo(id, id, null));
        }
        new GroupMembersCallback(activity, null).onGetGroupMembersResult(users);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        new GroupMembersCallback(activity, null).onGetGroupMembersResult(null);
    }
}
