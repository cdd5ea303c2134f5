package com.draratro.jmd.ui.rongim;

import rx.functions.Action1;

/**
 * "update_group_list": the group list loads again.
 */
class GroupListUpdateSubscriber implements Action1<Boolean> {
    private final GroupListActivity activity;

    GroupListUpdateSubscriber(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean update) {
        activity.loadGroups();
    }
}
