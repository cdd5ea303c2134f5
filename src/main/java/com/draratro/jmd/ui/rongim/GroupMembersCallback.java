package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.draratro.common.commonwidget.LoadingTip;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.tools.CharacterParser;
import io.rong.imlib.model.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * Fills the member list with the members handed back, each under its name's first letter ("#"
 * when that is no letter), sorted by it.
 */
class GroupMembersCallback implements RongIM.IGroupMemberCallback {
    private final MemberMentionedActivity activity;
    private final SideBar sideBar;

    GroupMembersCallback(MemberMentionedActivity activity, SideBar sideBar) {
        this.activity = activity;
        this.sideBar = sideBar;
    }

    @Override
    public void onGetGroupMembersResult(final List<UserInfo> list) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.members.clear();
                if (list != null) {
                    for (UserInfo user : list) {
                        MemberMentionedActivity.MemberItem item = activity.new MemberItem(user);
                        String spelling = CharacterParser.getInstance().getSelling(user.getName());
                        String letter = spelling == null || spelling.isEmpty() ? "#" : spelling.substring(0, 1).toUpperCase();
                        item.setSortKey(letter.matches("[A-Z]") ? letter : "#");
                        activity.members.add(item);
                    }
                }
                Collections.sort(activity.members, MemberMentionedActivity.MemberComparator.getInstance());
                activity.adapter.setItems(activity.members);
                activity.adapter.notifyDataSetChanged();
                if (sideBar != null) {
                    sideBar.setVisibility(activity.members.isEmpty() ? View.GONE : View.VISIBLE);
                }
                activity.loadingTip.setLoadingTip(activity.members.isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
            }
        });
    }
}
