/*
 * Stand-in for RongCloud IMKit's adapter of an aggregated conversation type's own list.
 */
package io.rong.imkit.widget.adapter;

import android.content.Context;

public class SubConversationListAdapter extends ConversationListAdapter {
    public SubConversationListAdapter(Context context) {
        super(context);
    }
}
