package com.draratro.jmd.ui.rongim;

import rx.functions.Action1;

/**
 * Members were added or removed elsewhere: the member grid reloads.
 */
class GroupNumberChangeAction implements Action1<Object> {
    private final GroupDetailActivity activity;

    GroupNumberChangeAction(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object changed) {
        activity.loadGroupMembers();
    }
}
