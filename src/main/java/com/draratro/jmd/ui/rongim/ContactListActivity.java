/*
 * Shows a contact list titled for choosing members, with a side letter bar and a filter text
 * field. initView reads the target id and conversation type from the launching intent, then asks
 * the RongCloud contact card provider for all contacts. It hands the result to
 * ContactsLoadCallback together with the side bar. ContactAdapter draws each ContactItem and uses
 * the first character of its sort key to decide where a letter header appears; SortKeyComparator
 * orders items by that key. The click, side-bar and filter listeners each receive the activity,
 * and they are registered only when a provider exists.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonwidget.LoadingTip;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.imkit.R;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class ContactListActivity extends BaseActivity {
    ContactAdapter adapter;
    ListView listView;
    List<ContactItem> contacts;
    String targetId;
    Conversation.ConversationType conversationType;
    /**
     * Bound to the main looper when the activity is constructed, so work posted to it from
     * callbacks on other threads runs on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    LoadingTip loadingTip;

    @Override
    public int getLayoutId() {
        return R.layout.rc_fr_contact_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.rc_choose_members);
        EditText filterEdit = (EditText) findViewById(R.id.rc_editext);

        listView = (ListView) findViewById(R.id.rc_ListView);
        SideBar sideBar = (SideBar) findViewById(R.id.rc_sidrbar);
        sideBar.setTextView((TextView) findViewById(R.id.rc_dialog));
        loadingTip = (LoadingTip) findViewById(R.id.loadingTip);
        // The loading state is set before contacts are requested. If the provider check below
        // returns early, the tip stays in this state.
        loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        adapter = new ContactAdapter();
        listView.setAdapter(adapter);
        contacts = new ArrayList<>();

        // Both extras are null when the launching intent does not carry them.
        this.targetId = getIntent().getStringExtra("targetId");
        this.conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");

        cn.rongcloud.contactca.IContactCardInfoProvider contactSource = cn.rongcloud.contactca.ContactCardContext.getInstance().getContactCardInfoProvider();
        // Without a provider nothing is loaded and no listeners are registered, so the list stays
        // empty.
        if (contactSource == null) {
            return;
        }
        // The callback is given this activity and the side bar; everything after it is registered
        // only when a provider exists.
        contactSource.getContactAllInfoProvider(new ContactsLoadCallback(this, sideBar));
        //注册监听器
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));
        filterEdit.addTextChangedListener(new FilterTextWatcher(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ContactListActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ContactListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ContactListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ContactListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ContactListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ContactListActivity.class.getName());
        super.onStop();
    }

    /**
     * 排序
     */
    public static class SortKeyComparator implements Comparator<ContactItem> {
        /**
         * Created lazily on the first getInstance call and then reused.
         */
        public static SortKeyComparator instance;

        public static SortKeyComparator getInstance() {
            if (instance == null) {
                instance = new SortKeyComparator();
            }
            return instance;
        }

        @Override
        public int compare(ContactItem lhs, ContactItem rhs) {
            if (lhs.getSortKey().equals(rhs.getSortKey())) {
                return 0;
            } else if (lhs.getSortKey().equals("@") || rhs.getSortKey().equals("#")) {
                return -1;
            } else if (lhs.getSortKey().equals("#") || rhs.getSortKey().equals("@")) {
                return 1;
            } else {
                return lhs.getSortKey().compareTo(rhs.getSortKey());
            }
        }
    }

    /**
     * Pairs a user with the key that decides its position and letter header. sortKey stays null
     * until setSortKey is called.
     */
    static class ContactItem {
        UserInfo user;
        String sortKey;

        ContactItem(UserInfo userInfo) {

            this.user = userInfo;
        }

        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }

        public String getSortKey() {
            return sortKey;
        }
    }


    static class ContactAdapter extends BaseAdapter implements SectionIndexer {
        private List<ContactItem> items = new ArrayList<>();


        private ContactAdapter() {
        }

        /**
         * Replaces the list reference without notifying the ListView, so the caller must trigger a
         * refresh.
         */
        public void setItems(List<ContactItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ContactItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * The section is a character code. For example, section 65 ('A') returns the first index
         * whose upper-cased key starts with 'A', or -1 if there is none.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                if (items.get(i).getSortKey().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the raw first character of the key as an int, with no case change.
            return items.get(position).getSortKey().charAt(0);
        }

        @Override
        public Object[] getSections() {
            // No section labels are supplied; letters come from the item keys and the separate
            // SideBar.
            return new Object[0];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ContactViewHolder holder;
            View v;
            // Recycled rows reuse the holder stored in their tag, so findViewById runs only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ContactViewHolder();
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_fr_universal_contact_list_item, null);
                holder.nameView = (TextView) v.findViewById(R.id.rc_title);
                holder.avatarView = (AsyncImageView) v.findViewById(R.id.rc_img_left);
                holder.sectionView = (TextView) v.findViewById(R.id.rc_catalog);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ContactViewHolder) v.getTag();
            }
            final ContactItem item = items.get(position);
            UserInfo userInfo = item.user;
            if (userInfo != null) {
                holder.nameView.setText(userInfo.getName());
                holder.avatarView.setAvatar(userInfo.getPortraitUri());
            }
            // The header shows only on the first item of its letter group. For keys "A","A","B",
            // position 1 maps to section 'A', whose first position is 0, so its header is hidden.
            if (position == getPositionForSection(getSectionForPosition(position))) {
                holder.sectionView.setVisibility(View.VISIBLE);
                holder.sectionView.setText(items.get(position).getSortKey());
            } else {
                holder.sectionView.setVisibility(View.GONE);
            }
            return v;
        }

        private static class ContactViewHolder {
            TextView nameView;
            AsyncImageView avatarView;
            TextView sectionView;
        }
    }
}
