package com.draratro.jmd.ui.rongim;

import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * A found message opens its conversation.
 */
class SearchMessageClickListener implements AdapterView.OnItemClickListener {
    private final SearchChattingDetailActivity activity;

    SearchMessageClickListener(SearchChattingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation conversation = activity.searchResult.getConversation();
        RongIM.getInstance().startConversation(activity, conversation.getConversationType(),
                conversation.getTargetId(), activity.searchResult.getTitle());
    }
}
