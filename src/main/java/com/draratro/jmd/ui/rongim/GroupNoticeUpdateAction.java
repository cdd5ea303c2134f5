package com.draratro.jmd.ui.rongim;

import rx.functions.Action1;

/**
 * A notice posted from the notice screen shows at once.
 */
class GroupNoticeUpdateAction implements Action1<String> {
    private final GroupDetailActivity activity;

    GroupNoticeUpdateAction(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(String notice) {
        activity.group_notice.setText(notice);
    }
}
