/*
 * Stand-in for RongCloud IMKit's list of one aggregated conversation type: the type comes from the
 * hosting screen's URI ("type" query parameter), and each of its conversations gets its own row.
 */
package io.rong.imkit.fragment;

import android.net.Uri;

import io.rong.imlib.model.Conversation;

import java.util.LinkedHashMap;
import java.util.Map;

public class SubConversationListFragment extends ConversationListFragment {
    @Override
    protected Map<Conversation.ConversationType, Boolean> shownTypes() {
        Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
        Uri data = getActivity() == null ? null : getActivity().getIntent().getData();
        String type = data == null ? null : data.getQueryParameter("type");
        for (Conversation.ConversationType candidate : Conversation.ConversationType.values()) {
            if (candidate.getName().equals(type)) {
                types.put(candidate, false);
            }
        }
        return types;
    }
}
