package com.draratro.jmd.ui.rongim;

import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds a page of found messages to the list and shows how many are found so far.
 */
class SearchMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {
    private final SearchChattingDetailActivity activity;

    SearchMessagesCallback(SearchChattingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Message> found) {
        if (activity.messages == null) {
            activity.messages = new ArrayList<>();
        }
        activity.messages.addAll(found);
        activity.totalCount = found.size() < 50 ? activity.messages.size() : activity.messages.size() + 1;
        activity.loadedCount = activity.messages.size();
        if (!found.isEmpty()) {
            activity.lastMessage = found.get(found.size() - 1);
        }
        if (activity.adapter == null) {
            activity.adapter = activity.new MessageAdapter();
            activity.messageList.setAdapter(activity.adapter);
        }
        activity.adapter.notifyDataSetChanged();
        activity.resultCountView.setVisibility(View.VISIBLE);
        activity.resultCountView.setText(String.valueOf(activity.loadedCount));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
