/*
 * Stand-in for RongCloud IMKit's chat screen part: the messages of the conversation its URI names
 * ("rong://<package>/conversation/<type>?targetId=..."), oldest first, with the input bar below.
 * Each message shows through the template registered for its content type, else as its summary;
 * clicks go to the app's ConversationBehaviorListener first. Opening it clears the unread count.
 */
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private final MessageAdapter adapter = new MessageAdapter();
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
        List<String> segments = uri.getPathSegments();
        conversationType = Conversation.ConversationType.valueOf(segments.get(segments.size() - 1).toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = adapter.getItem(position);
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null && listener.onMessageClick(getContext(), view, message)) {
                    return;
                }
                IContainerItemProvider.MessageProvider<?> template = RongIM.getMessageTemplate(message.getContent());
                if (template != null) {
                    template.click(((ViewGroup) view).getChildAt(0), position, message.getContent(), UIMessage.obtain(message));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                return listener != null && listener.onMessageLongClick(getContext(), view, adapter.getItem(position));
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(getContext());
        extension.setConversation(this, conversationType, targetId);
        root.addView(extension);
        return root;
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

    @Override
    public void onDestroyView() {
        if (extension != null) extension.detach();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (extension == null || !extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refresh() {
        if (conversationType == null || getContext() == null) {
            return;
        }
        adapter.messages = RongIMClient.getInstance().getMessages(conversationType, targetId);
        adapter.notifyDataSetChanged();
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    private static class MessageAdapter extends BaseAdapter {
        List<Message> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = getItem(position);
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            IContainerItemProvider.MessageProvider<?> template = RongIM.getMessageTemplate(message.getContent());
            View content;
            if (template != null) {
                content = template.newView(parent.getContext(), row);
                template.bind(content, position, message.getContent(), UIMessage.obtain(message));
            } else {
                TextView text = new TextView(parent.getContext());
                text.setText(UIConversation.summaryOf(message.getContent()));
                content = text;
            }
            boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
            // a received message shows its sender's name, which the app's provider gives (maybe later)
            UserInfo sender = sent ? null : RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
            if (sender != null) {
                TextView name = new TextView(parent.getContext());
                name.setText(sender.getName());
                row.addView(name);
            }
            LinearLayout.LayoutParams side = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            side.gravity = sent ? Gravity.END : Gravity.START;
            row.addView(content, side);
            return row;
        }
    }
}
