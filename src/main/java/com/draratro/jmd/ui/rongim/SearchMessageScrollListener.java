package com.draratro.jmd.ui.rongim;

import android.widget.AbsListView;

/**
 * Scrolling to the last found message loads the next, older page while one may be left.
 */
class SearchMessageScrollListener implements AbsListView.OnScrollListener {
    private final SearchChattingDetailActivity activity;

    SearchMessageScrollListener(SearchChattingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
                && activity.lastMessage != null && activity.totalCount > activity.loadedCount) {
            activity.searchMessages2();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
