/*
 * Shows a borderless, untitled card that describes the conversation target named in the launching
 * Intent, with a message field and send and cancel actions. onCreate inflates the layout and calls
 * bindViews before loadTargetInfo, because loadTargetInfo writes into the views that bindViews
 * looks up. loadTargetInfo reads the target id, conversation type and shared contact from the
 * Intent extras, fills the avatar and name from the RongIM user or group cache, and attaches
 * helper listeners that are each built with this activity. For a group it also asks the mention
 * manager's members provider for the member list. GroupMembersAdapter renders a list of UserInfo
 * as a grid of avatar-and-name cells.
 */
package cn.rongcloud.contactca.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import cn.rongcloud.contactca.R;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * The tracing agent's hooks wrap each lifecycle callback below, around the super call.
 */
@NBSInstrumented
public class ContactDetailActivity extends Activity {
    List<UserInfo> groupMembers;
    Conversation.ConversationType conversationType;
    String targetId;
    /**
     * The contact being shared, read from the "contact" extra; when it is null the contact line
     * keeps its layout text.
     */
    UserInfo contact;
    boolean sendEnabled = false;
    TextView nameView;
    ImageView groupArrow;
    private AsyncImageView avatarView;
    private TextView contactNameView;
    EditText messageEdit;
    private TextView sendView;
    private TextView cancelView;
    ViewAnimator detailAnimator;
    GridView membersGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so layout inflation and view setup fall inside the
        // trace that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(ContactDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because Android rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rc_ac_contact_detail);
        // With a transparent window background, whatever lies behind the activity shows around the
        // layout's own content.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        bindViews();
        loadTargetInfo();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Looks the target up in the cache by conversation type; if the id has no entry, the activity
     * finishes at once and none of the listeners are attached.
     */
    private void loadTargetInfo() {
        targetId = getIntent().getStringExtra("targetId");
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        contact = getIntent().getParcelableExtra("contact");
        // Only PRIVATE and GROUP are handled; any other type goes straight to the contact line and
        // listener setup, with the header left as laid out.
        switch (conversationType) {
            case PRIVATE:
                UserInfo targetUserInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                // A cache miss closes the screen instead of showing an empty header, and the
                // return skips all of the listener setup below.
                if (targetUserInfo == null) {
                    finish();
                    return;
                }
                // A null portrait or name leaves the layout's default image or text in place.
                if (targetUserInfo.getPortraitUri() != null) {
                    avatarView.setAvatar(targetUserInfo.getPortraitUri());
                }
                if (targetUserInfo.getName() != null) {
                    nameView.setText(targetUserInfo.getName());
                }
                break;

            case GROUP:
                Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                if (groupInfo == null) {
                    finish();
                    return;
                }

                if (groupInfo.getPortraitUri() != null) {
                    avatarView.setAvatar(groupInfo.getPortraitUri());
                }
                if (groupInfo.getName() != null) {
                    nameView.setText(groupInfo.getName());
                }
                // The provider is optional; without one no member request is made and the arrow
                // keeps its layout visibility, although its click listener is still set below.
                RongIM.IGroupMembersProvider groupMembersProvider = RongMentionManager.getInstance().getGroupMembersProvider();
                if (groupMembersProvider != null) {
                    // The callback is built with this activity and the group info, and the arrow
                    // is made visible only when a request was actually made.
                    groupMembersProvider.getGroupMembers(targetId, new GroupMembersCallback(ContactDetailActivity.this, groupInfo));
                    groupArrow.setVisibility(View.VISIBLE);
                }

                groupArrow.setOnClickListener(new GroupArrowClickListener(ContactDetailActivity.this));
                break;
        }

        if (contact != null) {
            // The line reads as the localized contact label, a colon and the name, for example
            // "<label>: <name>".
            contactNameView.setText(getString(R.string.rc_plugins_contact) + ": " + contact.getName());
        }

        // Listeners are attached only after the header is filled, so an early finish above leaves
        // the input with no handlers.
        messageEdit.addTextChangedListener(new MessageTextWatcher(ContactDetailActivity.this));

        sendView.setOnClickListener(new SendClickListener(ContactDetailActivity.this));
        cancelView.setOnClickListener(new CancelClickListener(ContactDetailActivity.this));
    }

    /**
     * Looks each view up once; later code reads only these fields, so this must run after
     * setContentView.
     */
    private void bindViews() {
        avatarView = (AsyncImageView) findViewById(R.id.target_portrait);
        nameView = (TextView) findViewById(R.id.target_name);
        groupArrow = (ImageView) findViewById(R.id.target_group_arrow);

        contactNameView = (TextView) findViewById(R.id.contact_name);
        messageEdit = (EditText) findViewById(R.id.message);
        sendView = (TextView) findViewById(R.id.send);
        cancelView = (TextView) findViewById(R.id.cancel);
        detailAnimator = (ViewAnimator) findViewById(R.id.va_detail);
        membersGrid = (GridView) findViewById(R.id.gridview);

        // Initial focus goes to the cancel view instead of the message field.
        cancelView.requestFocus();
        // A touch outside the window does not close it; together with the empty onBackPressed, the
        // screen closes neither on an outside touch nor on Back.
        setFinishOnTouchOutside(false);
    }

    /**
     * Hides the soft keyboard using the message field's window token, so it only works after
     * bindViews has set messageEdit.
     */
    final void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
    }

    /**
     * The body is empty and super is never called, so Back does not finish the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is recorded for tracing and then handled as usual.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ContactDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Restart, resume and start are bracketed by the agent's begin and end hooks around the
        // super call.
        NBSAppInstrumentation.activityRestartBeginIns(ContactDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ContactDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ContactDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stop is reported to the state monitor before the super call, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(ContactDetailActivity.class.getName());
        super.onStop();
    }

    /**
     * Holds a grid cell's child views in the cell's tag, so recycled cells skip findViewById.
     */
    private static class ViewHolder {
        AsyncImageView avatar;
        TextView name;
    }

    /**
     * Read-only adapter that stores the given list by reference; changes to that list appear only
     * after the grid is told the data changed.
     */
    static class GroupMembersAdapter extends BaseAdapter {
        private List<UserInfo> members;
        Context context;

        GroupMembersAdapter(Context context, List<UserInfo> members) {
            this.members = members;
            this.context = context;
        }

        @Override
        public int getCount() {
            // Requires a non-null members list.
            return members.size();
        }

        @Override
        public Object getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New cells are inflated without attaching them to the parent, because the grid adds
            // them itself, and each gets a ViewHolder; recycled cells reuse the holder stored in
            // their tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.rc_gridview_item_contact_group_members, parent, false);
                holder = new ViewHolder();
                holder.avatar = (AsyncImageView) convertView.findViewById(R.id.iv_avatar);
                holder.name = (TextView) convertView.findViewById(R.id.tv_username);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UserInfo userInfo = members.get(position);
            // A null entry leaves a recycled cell showing whichever member it displayed last.
            if (null != userInfo) {
                holder.avatar.setAvatar(userInfo.getPortraitUri());
                holder.name.setText(userInfo.getName());
            }

            return convertView;
        }
    }
}
