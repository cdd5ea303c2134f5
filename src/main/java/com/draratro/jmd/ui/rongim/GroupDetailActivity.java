/*
 * Shows a chat group's detail screen. initView reads the group id and conversation type from the
 * launching intent, then fetches the group info, and only a successful fetch chains the notice,
 * conversation-state and member requests. The shared field memberPower holds the current user's
 * role: the admin check sets it first, and the member list may overwrite it later. That role
 * decides which of the quit and dismiss buttons shows, whether the avatar menu opens and how many
 * action cells the member grid appends. Clicks open other screens or confirmation dialogs handled
 * by listener classes, the two switches toggle pin and do-not-disturb through ConversationHelper,
 * and picture results come back through onActivityResult.
 */
package com.draratro.jmd.ui.rongim;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.bean.GroupEntity;
import com.draratro.jmd.bean.GroupNumber;
import com.draratro.jmd.bean.SealSearchConversationResult;
import com.draratro.jmd.dao.DaoHelper;
import com.draratro.jmd.rongim.ConversationHelper;
import com.draratro.jmd.ui.scan.activity.ZxingDetailActivity;
import com.draratro.jmd.ui.system.PhotosDetailActivity;
import com.draratro.jmd.utils.picture.PictureSelector;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.RongGridView;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.BottomMenuDialog;

/**
 * Implements OnCheckedChangeListener so this one instance, registered in initView, handles both
 * the pin switch and the do-not-disturb switch.
 */
@NBSInstrumented
public class GroupDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.group_header)
    AsyncImageView groupHeader;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_member_online_status)
    RelativeLayout groupMemberOnlineStatus;
    @BindView(R.id.group_member_size)
    TextView groupMemberSize;
    @BindView(R.id.gridview)
    RongGridView gridview;
    @BindView(R.id.group_member_size_item)
    RelativeLayout groupMemberSizeItem;

    @BindView(R.id.group_dismiss)
    Button groupDismiss;
    @BindView(R.id.tv_group_member_onlinestatus)
    TextView tvGroupMemberOnlinestatus;
    @BindView(R.id.ll_group_name)
    LinearLayout llGroupName;
    @BindView(R.id.group_notice)
    TextView group_notice;
    @BindView(R.id.group_mark)
    TextView group_mark;
    @BindView(R.id.ll_group_port)
    LinearLayout llGroupPort;

    @BindView(R.id.ac_ll_group_announcement_divider)
    LinearLayout acLlGroupAnnouncementDivider;
    @BindView(R.id.ac_ll_search_chatting_records)
    LinearLayout acLlSearchChattingRecords;
    @BindView(R.id.sw_no_disturb)
    Switch sw_no_disturb;
    @BindView(R.id.sw_top)
    Switch sw_top;

    @BindView(R.id.group_quit)
    Button groupQuit;
    @BindView(R.id.group_announcement)
    LinearLayout groupAnnouncement;
    @BindView(R.id.group_clean)
    LinearLayout groupClean;


    /**
     * Rebuilt on every click of the literal-id item in onViewClicked; the field only ever
     * references the most recent dialog.
     */
    MDEditDialog inputDialog;
    /**
     * The dismiss, quit and clean branches of onViewClicked share this builder and confirmDialog,
     * and each click replaces both with new instances.
     */
    private NormalAlertDialog.Builder confirmDialogBuilder;
    NormalAlertDialog confirmDialog;
    /**
     * showBottomMenuDialog dismisses any instance that is still showing before replacing it.
     */
    BottomMenuDialog bottomMenuDialog;
    /**
     * Set by uploadAvatar from the picked image's Uri path before the upload starts.
     */
    private File avatarFile;
    PictureSelector pictureSelector;
    /**
     * Read from the extra "TargetId" with a capital T, while the intents this screen sends use
     * "targetId".
     */
    String targetId;
    /**
     * Taken from the launching intent and passed on to the member and search screens; loading and
     * the switch handlers use the GROUP constant instead.
     */
    private Conversation.ConversationType conversationType;
    /**
     * Filled only when loadGroupInfo gets code 4502, and loadGroupNotice, which reads its group
     * id, is called only after that assignment.
     */
    GroupEntity groupEntity;

    /**
     * Replaced by the parsed list when loadGroupMembers succeeds; refreshMemberGrid checks it for
     * null and empty before use.
     */
    private List<GroupNumber> groupNumbers = new ArrayList<>();
    /**
     * 0 until a load sets it. The admin-uuid match in loadGroupInfo sets 1, and refreshMemberGrid
     * then copies the matching member's fPower. Roles 1 and 2 may change the avatar and get the
     * remove cell, but only role 1 swaps the quit button for dismiss.
     */
    private int memberPower = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Shows a progress dialog and asks the server to remove the current user from targetId; every
     * callback path hides the dialog again.
     */
    final void quitGroup() {
        startProgressDialog(true);
        GroupApi.quitGroup(targetId, new ApiCallback<JMDResponse>() {

            @Override
            public void onSuccess(JMDResponse model) {
                stopProgressDialog();
                // Code 4520 counts as success. The other group list is told to refresh over RxBus,
                // the caller gets RESULT_OK, and the local conversation is removed after finish(),
                // which does not stop the rest of this method from running.
                if (4520 == model.getError_code()) {
                    showShortToast(getString(R.string.Quit_the_group_success));
                    RxBus.getInstance().post("update_group_list", true);
                    setResult(RESULT_OK);
                    finish();
                    ConversationHelper.removeConversation(conversationType, targetId, null);
                } else if (4523 == model.getError_code()) {
                    showShortToast(getString(R.string.admin_can_not_quit));
                } else {
                    showShortToast(R.string.Server_exception_check_after_network_retry);
                }
            }

            // Network errors and failure responses only close the progress dialog; the user sees
            // no message.
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse fail) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Created once, during field initialization with this activity, so every avatar upload started
     * by uploadAvatar reuses this same callback instance.
     */
    Callback uploadCallback = new GroupAvatarUploadCallback(this);

    /**
     * initView calls this first, so pictureSelector exists before onActivityResult can forward any
     * picture result to it.
     */
    private void initPictureSelector() {
        pictureSelector = new PictureSelector(new GroupAvatarPickListener(this));
    }

    /**
     * Dismisses a menu that is still open so repeated taps do not stack menus. The confirm button
     * then leads to the camera listener and the middle button to the gallery listener, and both
     * hold this activity.
     */
    @TargetApi(23)
    private void showBottomMenuDialog() {
        if (null != bottomMenuDialog && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
        bottomMenuDialog = new BottomMenuDialog(mContext);

        bottomMenuDialog.setConfirmListener(new AvatarTakePhotoListener(this));
        bottomMenuDialog.setMiddleListener(new AvatarGalleryListener(this));
        bottomMenuDialog.show();
    }

    /**
     * ButterKnife binds all listed ids, including three literal numeric ones, to this method; each
     * literal case in the switch matches one of those literal entries.
     */
    @OnClick({R.id.group_member_size_item, R.id.ac_ll_search_chatting_records, R.id.group_header, R.id.group_clean, R.id.group_quit, R.id.group_dismiss, 2131296285, R.id.ll_group_port, 2131296790, 2131296792})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.group_member_size_item:
                //群成员
                Intent intent = new Intent(GroupDetailActivity.this, MemberMentionedActivity.class);
                intent.putExtra("isAt", false);
                intent.putExtra("conversationType", conversationType);
                intent.putExtra("targetId", targetId);
                startActivity(intent);
                break;

            case R.id.ac_ll_search_chatting_records:
                openSearchChatting();
                break;

            case R.id.group_dismiss://群主--解散群组
                confirmDialogBuilder = new NormalAlertDialog.Builder(GroupDetailActivity.this);
                confirmDialogBuilder.setTitleText(getString(R.string.tip));
                confirmDialogBuilder.setContentText(getString(R.string.confirm_quit_and_diss_group));
                confirmDialogBuilder.setRightButtonText(getString(R.string.confirm));
                confirmDialogBuilder.setLeftButtonText(getString(R.string.cancel));
                // DismissGroupListener receives the dialog's button clicks, so the actual dismiss
                // request lives there.
                confirmDialogBuilder.setOnclickListener(new DismissGroupListener(this));
                confirmDialog = new NormalAlertDialog(confirmDialogBuilder);
                confirmDialog.show();
                break;
            case R.id.ll_group_port:
                // Only roles 1 and 2 open the avatar menu; for any other role the tap does
                // nothing.
                if (memberPower == 1 || memberPower == 2) {
                    showBottomMenuDialog();
                }
                break;
            case R.id.group_header:
                // Opens the image viewer on the avatar URL from the last successful group load.
                PhotosDetailActivity.startAction(mContext, groupEntity.getAvatar(), false);
                break;
            //设置备注名
            case 2131296285:
                MDEditDialog.Builder builder = new MDEditDialog.Builder(this);
                builder.setTitleText(this.getString(R.string.tip));
                builder.setHintText(this.getString(R.string.please_input_nickname));
                builder.setHintTextColor(2131099949);
                builder.setRightButtonText(this.getString(R.string.confirm));
                builder.setLeftButtonText(this.getString(R.string.cancel));
                // GroupRemarkInputListener handles the text typed into the dialog; this branch
                // only builds and shows it.
                builder.setOnclickListener(new GroupRemarkInputListener(this));
                inputDialog = new MDEditDialog(builder);
                inputDialog.show();
                break;
            case R.id.group_quit:
                confirmDialogBuilder = new NormalAlertDialog.Builder(this);
                confirmDialogBuilder.setTitleText(getString(R.string.tip));
                confirmDialogBuilder.setContentText(getString(R.string.confirm_quit_group));
                confirmDialogBuilder.setRightButtonText(getString(R.string.confirm));
                confirmDialogBuilder.setLeftButtonText(getString(R.string.cancel));
                // QuitGroupListener receives the confirmation buttons; quitting itself is done by
                // quitGroup.
                confirmDialogBuilder.setOnclickListener(new QuitGroupListener(this));
                confirmDialog = new NormalAlertDialog(confirmDialogBuilder);
                confirmDialog.show();

                break;
            case 2131296790:
                Intent intent2 = new Intent(mContext, GroupNoticeActivity.class);
                // Unlike the member and search intents, this one passes the conversation type as
                // the GROUP constant's int value, not as the enum.
                intent2.putExtra("conversationType", Conversation.ConversationType.GROUP.getValue());
                intent2.putExtra("targetId", targetId);
                // Hands the notice text currently shown on screen to the notice screen, so it
                // matches whatever loadGroupNotice last displayed.
                intent2.putExtra("notice", group_notice.getText().toString());
                startActivity(intent2);
                break;
            case 2131296792:
                // Passes the group id with "#2" appended; for example, id 1001 becomes "1001#2".
                ZxingDetailActivity.start(this, targetId + "#2");
                break;
            case R.id.group_clean:
                confirmDialogBuilder = new NormalAlertDialog.Builder(this);
                confirmDialogBuilder.setTitleText(getString(R.string.tip));
                confirmDialogBuilder.setContentText(getString(R.string.clean_private_chat_history));
                confirmDialogBuilder.setRightButtonText(getString(R.string.confirm));
                confirmDialogBuilder.setLeftButtonText(getString(R.string.cancel));
                // CleanChatHistoryListener carries out the clearing once the user confirms.
                confirmDialogBuilder.setOnclickListener(new CleanChatHistoryListener(this));
                confirmDialog = new NormalAlertDialog(confirmDialogBuilder);
                confirmDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 2, 3 and 4 go to pictureSelector, and results for any other code are
        // dropped here.
        if (requestCode == 2 ||
                requestCode == 3 ||
                requestCode == 4) {
            pictureSelector.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Changes made from code happen while the switch is not pressed, so returning here keeps
        // programmatic state updates from being sent back to the server; only user touches get
        // through.
        if (!buttonView.isPressed()) {
            return;
        }
        // Both switches act on the GROUP type whatever conversationType holds, and an empty
        // targetId skips the call entirely.
        switch (buttonView.getId()) {
            case R.id.sw_top:
                if (isChecked) {
                    //加入置顶会话逻辑
                    if (!targetId.equals("")) {
                        ConversationHelper.setConversationTop(mContext, Conversation.ConversationType.GROUP, targetId, true);
                    }

                } else {
                    //取消置顶会话逻辑
                    if (!targetId.equals("")) {
                        ConversationHelper.setConversationTop(mContext, Conversation.ConversationType.GROUP, targetId, false);
                    }

                }
                break;
            case R.id.sw_no_disturb:
                if (isChecked) {
                    //加入免打扰
                    if (!targetId.equals("")) {
                        ConversationHelper.setConversationNotification(mContext, Conversation.ConversationType.GROUP, targetId, true);
                    }
                } else {
                    //取消免打扰逻辑
                    if (!targetId.equals("")) {
                        ConversationHelper.setConversationNotification(mContext, Conversation.ConversationType.GROUP, targetId, false);
                    }

                }
                break;
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_info));
        // Runs before the intent is read so that picture results always find a selector.
        initPictureSelector();
        sw_no_disturb.setOnCheckedChangeListener(this);
        sw_top.setOnCheckedChangeListener(this);
        targetId = getIntent().getStringExtra("TargetId");
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        // With a missing or empty id no request is made, and the screen keeps its layout defaults.
        if (!TextUtils.isEmpty(targetId)) {
            loadGroupInfo(targetId);
        }
        // Subscribes by event name; each action class holds this activity and reacts to
        // member-count and notice updates posted elsewhere.
        mRxManager.on("groupNumberChange", new GroupNumberChangeAction(this));
        mRxManager.on("update_group_notice", new GroupNoticeUpdateAction(this));
    }

    //获取群基本信息
    private void loadGroupInfo(String groupId) {
        //获取群基本信息
        startProgressDialog(true);
        // On success the progress dialog is left open, because the loadGroupMembers callback
        // closes it; the failure branches close it here.
        GroupApi.getGroupInfo(groupId, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse returnInfo) {
                final int resultCode = returnInfo.getError_code();
                // Code 4502 means the group was found. contentData is turned into a string and
                // parsed into GroupEntity with fastjson.
                if (resultCode == 4502) {
                    String result = returnInfo.getContentData().toString();
                    groupEntity = JSON.parseObject(result, GroupEntity.class);
                    //设置群信息
                    groupHeader.setAvatar(groupEntity.getAvatar(), 2131231256);
                    groupName.setText(groupEntity.getGroupName());

                    // Compares the admin uuid with the stored login uuid; a match sets role 1,
                    // otherwise the role keeps its previous value (0 on first load).
                    if (groupEntity.getAdminuuid().equals(SharedPreferencesUtils.getLoginPreferences("uuid"))) {
                        memberPower = 1;
                    }

                    // Button visibility is decided here, before the member list arrives, and
                    // refreshMemberGrid does not revisit it.
                    if (memberPower == 1) {
                        groupQuit.setVisibility(View.GONE);
                        groupDismiss.setVisibility(View.VISIBLE);
                    } else {
                        groupQuit.setVisibility(View.VISIBLE);
                        groupDismiss.setVisibility(View.GONE);
                    }
                    //设置群昵称
                    group_mark.setText(groupEntity.getfRemarks() == null ? "" : groupEntity.getfRemarks());
                    // Caches the group as a contact row keyed by the group id; insertOrReplace
                    // overwrites an existing row with the same key instead of failing on the
                    // duplicate.
                    ContancsEntity user = new ContancsEntity();

                    user.setUuid(groupEntity.getGroupId());
                    user.setAvatar(groupEntity.getAvatar());
                    user.setNickName(groupEntity.getGroupName());
                    DaoHelper.getInstance(BaseApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(user);
                    // The notice and member requests are started back to back, so their callbacks
                    // may arrive in either order.
                    loadGroupNotice();
                    //获取群成员
                    loadGroupMembers();
                } else {
                    // Shows both an error view and a toast and closes the dialog, because
                    // loadGroupMembers is never reached on this path.
                    showErrorView(getString(R.string.No_information_of_the_group_can_be_found));

                    stopProgressDialog();
                    showShortToast(getString(R.string.No_information_of_the_group_can_be_found));
                }
            }

            @Override
            public void onError(Exception error) {
                showErrorView(getString(R.string.Network_exception_check_after_network_retry));
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse fail) {
                stopProgressDialog();
                // Appends the raw code to the message; for example, code 4503 shows the
                // do_error_code text followed by "4503".
                showErrorView(getString(R.string.do_error_code) + fail.getError_code());
            }
        });

    }

    //获取群成员
    final void loadGroupMembers() {

        // Closes the progress dialog that loadGroupInfo opened, on success, error and failure
        // alike.
        GroupApi.getGroupMembers(targetId, new ApiCallback<JMDResponse>() {

            @Override
            public void onSuccess(JMDResponse returnInfo) {
                stopProgressDialog();
                // Code 4510 carries the member array; any other code leaves the previous list and
                // grid untouched and only shows a toast.
                if (4510 == returnInfo.getError_code()) {
                    String json = returnInfo.getContentData().toString();
                    groupNumbers = JSON.parseArray(json, GroupNumber.class);
                    refreshMemberGrid();
                } else {
                    showShortToast(getString(R.string.Failed_to_get_group_members_please_try_again_later));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse fail) {
                stopProgressDialog();
            }
        });

    }

    //查询服务器群公告信息
    private void loadGroupNotice() {
        // Skips everything when there is no RongIM instance. Otherwise it starts three independent
        // requests: conversation state, the server notice and the notification status.
        if (RongIM.getInstance() != null) {
            // 获取会话信息
            RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, targetId, new GroupConversationCallback(this));

            GroupApi.getGroupNotice(groupEntity.getGroupId(), new ApiCallback<JMDResponse>() {
                @Override
                public void onSuccess(JMDResponse oreturnInfo) {

                    // Code 4540 carries the notice; contentData is itself a JSON object, and the
                    // text sits under its own "contentData" key.
                    if (oreturnInfo.getError_code() == 4540) {
                        JSONObject json = JSON.parseObject(oreturnInfo.getContentData().toString());
                        group_notice.setText(json.getString("contentData"));
                    } else {
                        showShortToast(getString(R.string.get_groupinfo_error));
                    }
                }

                // Errors and failures are ignored, so the notice view keeps its previous text.
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onFail(JMDResponse fail) {

                }
            });
            //查询群聊是否设置了免打扰
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, targetId,
                    new GroupNotificationStatusCallback(this));

        }
    }

    private void refreshMemberGrid() {
        // An empty or null list leaves the title, count and grid unchanged.
        if (groupNumbers != null && groupNumbers.size() > 0) {
            for (GroupNumber groupNumber : groupNumbers) {
                // Takes the role from the member whose uuid equals the login uuid; if the uuid
                // appears more than once, the last match wins.
                if (groupNumber.getFuuid().getUuid().equals(SharedPreferencesUtils.getLoginPreferences("uuid"))) {
                    memberPower = groupNumber.getfPower();
                }
            }
            // The counts use the full list size; for example, 12 members give "(12)" even though
            // the grid shows fewer.
            setTitle(getString(R.string.group_info) + "(" + groupNumbers.size() + ")");
            groupMemberSize.setText(getString(R.string.group_member_size) + "(" + groupNumbers.size() + ")");
            // More than 8 members shows only the first 8 and adds a "more" cell (showMore true); 8
            // or fewer are all shown without it.
            if (groupNumbers.size() > 8) {
                gridview.setAdapter(new GroupMemberAdapter(mContext, groupNumbers.subList(0, 8), true));
            } else {
                gridview.setAdapter(new GroupMemberAdapter(mContext, groupNumbers, false));
            }
        }
    }

    //搜索群聊天记录
    void openSearchChatting() {
        Intent intent = new Intent(this, SearchChattingDetailActivity.class);
        intent.putExtra("filterString", "");
        List<Message> filterMessages = new ArrayList<>();//第二个页面搜索时，之前的过滤信息，为空即可
        intent.putParcelableArrayListExtra("filterMessages", (ArrayList<? extends Parcelable>) filterMessages);
        SealSearchConversationResult searchConversationResult = new SealSearchConversationResult();
        Conversation conversation = new Conversation();
        conversation.setTargetId(targetId);
        conversation.setConversationType(conversationType);
        searchConversationResult.setConversation(conversation);
        intent.putExtra("searchConversationResult", searchConversationResult);
        intent.putExtra("flag", 1);
        GroupDetailActivity.this.startActivity(intent);
    }

    /**
     * Lays out the member cells first, then trailing action cells chosen by position from the end
     * and by the outer memberPower, which is read on every call so role changes affect later
     * layouts.
     */
    class GroupMemberAdapter extends BaseAdapter {

        private List<GroupNumber> members;
        Context context;
        boolean showMore = false;

        public GroupMemberAdapter(Context context, List<GroupNumber> members, boolean showMore) {
            // Caps the list at 30 entries once it reaches 31 or more; refreshMemberGrid passes at
            // most 8, so the cap does not trigger from there.
            if (members.size() >= 31) {
                this.members = members.subList(0, 30);
            } else {
                this.members = members;
            }
            this.showMore = showMore;
            this.context = context;

        }

        @Override
        public int getCount() {

            // Adds one add cell for everyone, one remove cell for roles 1 and 2, and one "more"
            // cell when showMore is set. For example, an admin with 8 shown members gets 11 cells,
            // while a plain member with 5 gets 6.
            if (memberPower == 2 || memberPower == 1) {
                if (showMore) {
                    return members.size() + 3;
                } else {
                    return members.size() + 2;
                }
            } else {
                if (showMore) {
                    return members.size() + 2;
                } else {
                    return members.size() + 1;
                }
            }

        }

        @Override
        public Object getItem(int position) {
            // Indexes members directly, so it is only meaningful for positions before the trailing
            // action cells.
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses the recycled view, which is why every branch below sets the title badge's
            // visibility again.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.rc_item_group_grid_member, viewGroup, false);
            }
            AsyncImageView img = (AsyncImageView) view.findViewById(R.id.img);
            TextView name = (TextView) view.findViewById(2131297856);
            ImageView groupmemberTitle = (ImageView) view.findViewById(2131297895);
            // For roles 1 and 2 the last cell is the remove-member cell, with no name or badge.
            if (i == getCount() - 1 && (memberPower == 2 || memberPower == 1)) {
                name.setText("");
                groupmemberTitle.setVisibility(View.GONE);
                img.setImageResource(2131231039);

                img.setOnClickListener(new RemoveMemberClickListener(this));
            } else if ((memberPower == 2 || memberPower == 1) && i == getCount() - 2 ||
                    (memberPower != 2 && memberPower != 1) && i == getCount() - 1) {
                name.setText("");
                groupmemberTitle.setVisibility(View.GONE);
                img.setImageResource(2131231038);

                img.setOnClickListener(new AddMemberClickListener(this));

            } else if (showMore && ((memberPower == 2 || memberPower == 1) && i == getCount() - 3 || (memberPower != 2 && memberPower != 1) && i == getCount() - 2)) {
                if (showMore) {
                    name.setText("");
                    groupmemberTitle.setVisibility(View.GONE);
                    img.setImageResource(2131231107);
                } else {
                    name.setVisibility(View.GONE);
                    groupmemberTitle.setVisibility(View.GONE);
                    img.setVisibility(View.GONE);
                }
            } else {

                final GroupNumber number = members.get(i);
                view.setVisibility(View.VISIBLE);
                // The member's remark takes priority; the nickname is shown only when the remark
                // is null.
                name.setText(number.getfRemarks() == null ? number.getFuuid().getNickName() : number.getfRemarks());
                img.setAvatar(number.getFuuid().getThumbAvatar(), 2131231257);
                img.setOnClickListener(new MemberAvatarClickListener(this, number));
                // Role 1 and role 2 members each get their own badge image, and every other role
                // hides the badge.
                if (number.getfPower() == 1) {
                    groupmemberTitle.setVisibility(View.VISIBLE);
                    groupmemberTitle.setImageResource(2131231012);
                } else if (number.getfPower() == 2) {
                    groupmemberTitle.setVisibility(View.VISIBLE);
                    groupmemberTitle.setImageResource(2131230815);
                } else {
                    groupmemberTitle.setVisibility(View.GONE);
                }

            }

            return view;
        }
    }

    public void uploadAvatar(Uri uri) {
        //上传头像
        avatarFile = new File(uri.getPath());
        GroupApi.uploadGroupAvatar(avatarFile, uploadCallback);
    }

    /**
     * The lifecycle overrides wrap each super call in tracing instrumentation: begin markers go
     * before the super call and end markers after it, so the measured span covers the framework
     * work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GroupDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, GroupDetailActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupDetailActivity.class.getName());
        super.onStop();
    }
}
