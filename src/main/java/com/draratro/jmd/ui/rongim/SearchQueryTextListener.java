package com.draratro.jmd.ui.rongim;

import android.view.View;
import android.widget.SearchView;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Each change of the search text searches the conversation again from its newest message.
 */
class SearchQueryTextListener implements SearchView.OnQueryTextListener {
    private final SearchChattingDetailActivity activity;

    SearchQueryTextListener(SearchChattingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        activity.filterString = text;
        activity.messages = null;
        activity.lastMessage = null;
        activity.loadedCount = 0;
        if (text.isEmpty()) {
            activity.resultCountView.setVisibility(View.GONE);
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
            return true;
        }
        Conversation conversation = activity.searchResult.getConversation();
        final String query = text;
        final SearchMessagesCallback inner = new SearchMessagesCallback(activity);
        RongIMClient.getInstance().searchMessages(conversation.getConversationType(), conversation.getTargetId(),
                text, 50, 0, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        if (query.equals(activity.filterString)) {
                            inner.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (query.equals(activity.filterString)) {
                            inner.onError(errorCode);
                        }
                    }
                });
        return true;
    }
}
