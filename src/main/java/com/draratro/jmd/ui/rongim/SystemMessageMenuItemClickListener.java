package com.draratro.jmd.ui.rongim;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

/**
 * The swipe menu's delete button removes that row's message.
 */
class SystemMessageMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    private final SystemMessageManagerActivity activity;

    SystemMessageMenuItemClickListener(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        activity.deleteMessages(new int[]{activity.messages.get(position).messageId});
        return false;
    }
}
