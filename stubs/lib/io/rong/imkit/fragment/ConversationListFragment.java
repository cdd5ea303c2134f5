/*
 * Stand-in for RongCloud IMKit's conversation list screen part. Its URI lists the conversation
 * types to show, each "false" (one row per conversation) or "true" (one row for the whole type,
 * which opens that type's own list). It shows the connected user's conversations, newest first, and
 * refreshes whenever a message is sent or received. A click goes to the app's
 * ConversationListBehaviorListener first, else opens the chat screen.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConversationListFragment extends Fragment {
    private Uri uri;
    private ConversationListAdapter adapter;
    private ListView listView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    };

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    /** The types to list, each mapped to whether it is gathered into one row; empty means every type, ungathered. */
    protected Map<Conversation.ConversationType, Boolean> shownTypes() {
        Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
        if (uri != null) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                String gathered = uri.getQueryParameter(type.getName());
                if (gathered != null) {
                    types.put(type, "true".equals(gathered));
                }
            }
        }
        return types;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(view, adapter.getItem(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(getContext(), view, adapter.getItem(position));
            }
        });
        return listView;
    }

    @Override
    public void onStart() {
        super.onStart();
        RongIMClient.addChangeObserver(refresher);
        refresh();
    }

    @Override
    public void onStop() {
        RongIMClient.removeChangeObserver(refresher);
        super.onStop();
    }

    private void open(View view, UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
        if (listener != null && listener.onConversationClick(getContext(), view, conversation)) {
            return;
        }
        if (conversation.getConversationGatherState()) {
            RongIM.getInstance().startSubConversationList(getContext(), conversation.getConversationType());
        } else {
            RongIM.getInstance().startConversation(getContext(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    /** Reloads the list from the client. */
    public void refresh() {
        if (adapter == null || getContext() == null) {
            return;
        }
        Map<Conversation.ConversationType, Boolean> types = shownTypes();
        List<Conversation> conversations = RongIMClient.getInstance().getConversationList(
                types.keySet().toArray(new Conversation.ConversationType[0]));
        List<UIConversation> rows = new ArrayList<>();
        Map<Conversation.ConversationType, Conversation> gathered = new LinkedHashMap<>();
        for (Conversation conversation : conversations) {
            if (!Boolean.TRUE.equals(types.get(conversation.getConversationType()))) {
                rows.add(UIConversation.obtain(conversation, false));
                continue;
            }
            Conversation row = gathered.get(conversation.getConversationType());
            if (row == null) {
                row = new Conversation();
                row.setConversationType(conversation.getConversationType());
                row.setTargetId(conversation.getTargetId());
                row.setLatestMessage(conversation.getLatestMessage());
                row.setSentTime(conversation.getSentTime());
                gathered.put(conversation.getConversationType(), row);
                rows.add(null);
            }
            row.setUnreadMessageCount(row.getUnreadMessageCount() + conversation.getUnreadMessageCount());
        }
        int next = 0;
        List<Conversation> gatheredRows = new ArrayList<>(gathered.values());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == null) {
                rows.set(i, UIConversation.obtain(gatheredRows.get(next++), true));
            }
        }
        adapter.setItems(rows);
    }
}
