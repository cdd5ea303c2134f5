/*
 * Shows the messages of one conversation that match a text search. initView reads the filter
 * string, a SealSearchConversationResult describing the conversation, and a flag from the intent.
 * It then styles the SearchView's inner text field and installs query, item-click and scroll
 * listener classes that each receive this activity. MessageAdapter renders each message with the
 * conversation's title and avatar and with content formatted against filterString. searchMessages2
 * requests the next 50 matches sent before lastMessage, so lastMessage must be set before it is
 * called.
 */
package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.bean.SealSearchConversationResult;
import com.draratro.jmd.utils.MessageContentFormatter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class SearchChattingDetailActivity extends BaseActivity {

    int loadedCount;
    int totalCount;
    /**
     * Backs MessageAdapter; null is shown as an empty list.
     */
    List<Message> messages;
    ListView messageList;
    SearchChattingDetailActivity.MessageAdapter adapter;
    boolean listenersAttached;
    String filterString;
    List<Message> filterMessages;
    TextView resultCountView;
    SealSearchConversationResult searchResult;
    TextView hintView;
    /**
     * Its sent time is the upper bound for the page requested by searchMessages2.
     */
    Message lastMessage;
    private SearchView searchView;
    /**
     * Set to -1 when the extra is absent; 1, as passed by the chat settings screen, hides
     * hintView.
     */
    private int flag;

    /**
     * Holds a row's child views in the row's tag, so a recycled row skips the findViewById calls.
     */
    class ChatMessageHolder {
        TextView titleView;
        AsyncImageView avatarView;
        TextView contentView;
        TextView timeView;
        LinearLayout container;
    }



    @Override
    public void initView() {
        setTitle(R.string.ac_search_chat_title);

        Intent intent = getIntent();
        filterString = intent.getStringExtra("filterString");

        searchResult = intent.getParcelableExtra("searchConversationResult");
        flag = intent.getIntExtra("flag", -1);
        hintView = (TextView) findViewById(2131296290);
        messageList = (ListView) findViewById(2131296289);
        resultCountView = (TextView) findViewById(2131296291);
        searchView = (SearchView) findViewById(2131297292);
        // The SearchView's inner text field has no public accessor, so it is looked up by the
        // platform id android:id/search_src_text to set its 14sp size and its colours.
        int searchSrcTextId = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(searchSrcTextId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(getResources().getColor(2131099946));
        textView.setHintTextColor(getResources().getColor(2131099949));
        searchView.setOnQueryTextListener(new SearchQueryTextListener(this));
        setupListeners();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SearchChattingDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getLayoutId() {
        return 2131492987;
    }

    @Override
    public void initPresenter() {

    }

    private void setupListeners() {
        // Sets the flag before the listeners go in; both listener classes receive this activity
        // and work on its fields.
        listenersAttached = true;
        if (flag == 1) {
            hintView.setVisibility(View.GONE);
        }
        messageList.setOnItemClickListener(new SearchMessageClickListener(this));
        messageList.setOnScrollListener(new SearchMessageScrollListener(this));
    }

    /**
     * These lifecycle and key overrides only add NBS instrumentation around the base calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SearchChattingDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchChattingDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SearchChattingDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchChattingDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchChattingDetailActivity.class.getName());
        super.onStop();
    }

    // Loads the next page of matching messages, older than the last loaded one
    final void searchMessages2() {
        // Uses the conversation type and target id carried by the intent result, with 50 as the
        // page size; the results go to SearchMessagesCallback.
        Conversation conversation = searchResult.getConversation();
        RongIMClient.getInstance().searchMessages(conversation.getConversationType(),
                conversation.getTargetId(), filterString, 50, lastMessage.getSentTime(), new SearchMessagesCallback(this));

    }

    class MessageAdapter extends BaseAdapter {
        public MessageAdapter() {
        }

        @Override
        public int getCount() {
            // A null messages list counts as empty, so the list shows no rows.
            return messages != null ? messages.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (messages == null)
                return null;
            // A position past the end returns null instead of throwing.
            if (position >= messages.size())
                return null;
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Message message = (Message) getItem(position);
            ChatMessageHolder holder = null;
            if (convertView == null) {
                holder = new ChatMessageHolder();
                convertView = View.inflate(getBaseContext(), 2131493091, null);
                holder.avatarView = (AsyncImageView) convertView.findViewById(2131296696);
                holder.container = (LinearLayout) convertView.findViewById(2131296697);
                holder.titleView = (TextView) convertView.findViewById(2131296699);
                holder.contentView = (TextView) convertView.findViewById(2131296701);
                holder.timeView = (TextView) convertView.findViewById(2131296700);
                convertView.setTag(holder);
            } else {
                holder = (SearchChattingDetailActivity.ChatMessageHolder) convertView.getTag();
            }
            // All results belong to one conversation, so every row shows the same title and
            // portrait from searchResult.
            final String targetID = searchResult.getId();
            String title = searchResult.getTitle();
            holder.avatarView.setAvatar(searchResult.getPortraitUri(), 2131231257);
            holder.titleView.setText(title);

            // The matched content is formatted with filterString by MessageContentFormatter.
            holder.contentView.setText(MessageContentFormatter.getInstance().format(filterString, message.getContent()));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formats in the default time zone as yyyy-MM-dd, then turns the dashes into slashes,
            // giving yyyy/MM/dd.
            String strTime = sdf.format(new Date(message.getSentTime())).replace("-", "/");
            holder.timeView.setText(strTime);
            return convertView;
        }
    }

}
