/*
 * Shows the members of a group or discussion conversation in a searchable list with a letter side
 * bar. initView reads the intent extras isAt, targetId and conversationType and shows a loading
 * tip. It then asks the mention manager's group members provider, or the IM client's discussion
 * lookup, for the members, passing callbacks that hold this activity. The adapter draws MemberItem
 * rows and shows a letter header only on the first row of each initial. MemberComparator puts the
 * sort key "@" first, "#" last and the rest in string order, and the lifecycle overrides wrap each
 * base call with tracing calls.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.os.Handler;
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
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@NBSInstrumented
public class MemberMentionedActivity extends BaseActivity {

	ListView listView;

	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds the
	 * activity.
	 */
	Handler handler = new Handler();

	MemberAdapter adapter;

	/**
	 * Created empty in initView before any member request is made.
	 */
	List<MemberItem> members;

	LoadingTip loadingTip;

	@Override
	public int getLayoutId() {
		return R.layout.activity_member_mentioned;
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {

		// The same extra later picks the click listener; when it is missing it defaults to false,
		// which selects the contact title and MemberClickListener.
		if (getIntent().getBooleanExtra("isAt", false)){
			setTitle(R.string.all_group_member);
		}else {
			setTitle(R.string.select_contact);
		}
		EditText searchView = findViewById(R.id.search_et);
		listView = findViewById(R.id.list_view);
		SideBar sideBar = findViewById(R.id.sidrbar);
		TextView dialog = findViewById(R.id.group_dialog);
		sideBar.setTextView(dialog);
		adapter = new MemberAdapter();
		listView.setAdapter(adapter);

		members = new ArrayList<MemberItem>();

		String targetId = getIntent().getStringExtra("targetId");
		// Without this extra the type is null, no request below runs, and the loading tip stays in
		// its loading state.
		Conversation.ConversationType type = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");

		loadingTip = findViewById(R.id.loadingTip);
		loadingTip.setLoadingTip(LoadingTip.LoadStatus.loading);

		RongIM.IGroupMembersProvider groupMembersProvider = RongMentionManager.getInstance().getGroupMembersProvider();
		// A group is only fetched when a members provider is registered; any other conversation
		// type issues no request.
		if (type == Conversation.ConversationType.GROUP && groupMembersProvider != null) {
            groupMembersProvider.getGroupMembers(targetId, new GroupMembersCallback(this, sideBar));
		} else if (type == Conversation.ConversationType.DISCUSSION) {
			RongIMClient.getInstance().getDiscussion(targetId, new DiscussionCallback(this));
		}

		if (getIntent().getBooleanExtra("isAt", false)){
			listView.setOnItemClickListener(new MentionClickListener(this));
		}else {

			listView.setOnItemClickListener(new MemberClickListener(this));

		}

		sideBar.setOnTouchingLetterChangedListener(new SideBarLetterListener(this));

		searchView.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Caches the three child views of a row; it is stored as the row's tag so recycled rows skip
	 * the view lookups.
	 */
	class MemberViewHolder {
		TextView nameView;
		TextView sectionView;
		AsyncImageView avatarView;
	}

	/**
	 * sortKey stays null until setSortKey is called, and the adapter and comparator read it, so it
	 * must be set to a non-empty string before the item is sorted or shown.
	 */
	class MemberItem {
		UserInfo userInfo;
		String sortKey;

		MemberItem(UserInfo userInfo) {
			this.userInfo = userInfo;
		}

		public void setSortKey(String sortKey) {
			this.sortKey = sortKey;
		}

		public String getSortKey() {
			return sortKey;
		}
	}

	class MemberAdapter extends BaseAdapter implements SectionIndexer {

		private List<MemberItem> items = new ArrayList<MemberItem>();

		/**
		 * Keeps the given list by reference instead of copying it.
		 */
		public void setItems(List<MemberItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object[] getSections() {
			return new Object[0];
		}

		@Override
		public MemberItem getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Scans from the top for the first row whose upper-cased first character equals the code,
		 * so with keys "A", "B", "B" section 66 ('B') gives 1; -1 means no row matches.
		 */
		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < getCount(); i++) {
				String sortStr = items.get(i).getSortKey().toUpperCase();
				char firstChar = sortStr.charAt(0);
				if (firstChar == section) {
					return i;
				}
			}
			return -1;
		}

		@Override
		public int getSectionForPosition(int position) {
			// The section number is the character code of the key's first character, so "B" gives
			// 66.
			return items.get(position).getSortKey().charAt(0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberViewHolder holder;
			View view;
			if (convertView == null) {
				holder = new MemberViewHolder();
				// Inflated without a parent, so the layout parameters of the item root are not
				// applied against the list.
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_list, null);
				holder.nameView = view.findViewById(R.id.name_tv);
				holder.avatarView = view.findViewById(R.id.img);
				holder.sectionView = view.findViewById(R.id.group_tv);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (MemberViewHolder) convertView.getTag();
			}

			UserInfo userInfo = items.get(position).userInfo;
			// With no user info, the name and avatar keep whatever a recycled row last showed.
			if (userInfo != null) {
				holder.nameView.setText(userInfo.getName());
				holder.avatarView.setAvatar(userInfo.getPortraitUri());
			}

			int section = getSectionForPosition(position);
			// The header appears only on the first row of each letter, which relies on the list
			// being sorted; keys "A", "A", "B" show headers on rows 0 and 2.
			if (position == getPositionForSection(section)) {
				holder.sectionView.setVisibility(View.VISIBLE);
				holder.sectionView.setText(items.get(position).getSortKey());
			} else {
				holder.sectionView.setVisibility(View.GONE);
			}
			return view;
		}
	}

	public static class MemberComparator implements Comparator<MemberItem> {

		/**
		 * Created lazily on the first getInstance call and then shared.
		 */
		public static MemberComparator instance = null;

		public static MemberComparator getInstance() {
			if (instance == null) {
				instance = new MemberComparator();
			}
			return instance;
		}

		// "@" 排在最前，"#" 排在最后，其余按首字母排序
		@Override
		public int compare(MemberItem lhs, MemberItem rhs) {
			// Equal keys return 0 first, so two "@" or two "#" keys do not fall into the branches
			// below; "@" vs "B" gives -1, "#" vs "A" gives 1, and "A" vs "C" is negative via
			// compareTo.
			if (lhs.getSortKey().equals(rhs.getSortKey())) {
				return 0;
			}
			if (lhs.getSortKey().equals("@") || rhs.getSortKey().equals("#")) {
				return -1;
			} else if (lhs.getSortKey().equals("#") || rhs.getSortKey().equals("@")) {
				return 1;
			} else {
				return lhs.getSortKey().compareTo(rhs.getSortKey());
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate so that the base-class creation falls between the
		// start and end calls.
		NBSTraceEngine.startTracing(MemberMentionedActivity.class.getName());
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, MemberMentionedActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(MemberMentionedActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(MemberMentionedActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(MemberMentionedActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(MemberMentionedActivity.class.getName());
		super.onStop();
	}
}
