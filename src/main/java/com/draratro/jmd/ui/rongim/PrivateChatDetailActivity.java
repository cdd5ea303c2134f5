/*
 * Shows the settings screen for a one-to-one chat. initView reads the target id and conversation
 * type from the launching intent and fetches the contact profile from the server. A successful
 * profile is stored in the local contact table and in RongIM's user cache, and then the friend
 * relation is queried to choose between the add-friend button and the settings and delete
 * controls. At the same time, the pinned and notification states are read from RongIM for the two
 * switches, and a user's toggle is written back through ConversationHelper. userInfo is the shared
 * state: it stays null until the contact lookup succeeds, and most actions read it.
 */
package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.bean.SealSearchConversationResult;
import com.draratro.jmd.dao.DaoHelper;
import com.draratro.jmd.rongim.ConversationHelper;
import com.draratro.jmd.ui.system.PhotosDetailActivity;
import com.draratro.jmd.ui.zone.activity.CircleZoneActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wevey.selector.dialog.NormalAlertDialog;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

/**
 * Serves as the checked-change listener for both switches, so one onCheckedChanged handles the
 * notification and pin toggles by dispatching on the view id.
 */
@NBSInstrumented
public class PrivateChatDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(2131296592)
    AsyncImageView friendHeader;
    @BindView(2131296593)
    TextView friendName;
    @BindView(2131297532)
    Switch swFriendNotfaction;
    @BindView(2131297531)
    Switch swFreindTop;
    @BindView(2131296318)
    Button add_friend;
    @BindView(2131297317)
    LinearLayout setting;
    @BindView(2131296494)
    Button del_friend;
    @BindView(2131297314)
    Button send_message;

    /**
     * Read from the intent extra "TargetId"; the contact lookup, add and delete friend and the
     * RongIM state queries all take it.
     */
    String targetId;
    /**
     * Only used to hide send_message when it is PRIVATE and to rebuild the conversation handed to
     * the search screen.
     */
    Conversation.ConversationType conversationType;
    /**
     * Built from the server's uuid, nickName and thumbAvatar, with a missing name or avatar
     * replaced by an empty string.
     */
    UserInfo userInfo;

    /**
     * Empty until refreshUserView runs, so tapping the header before the profile loads opens the
     * photo viewer with an empty url.
     */
    private String avatarUrl = "";

    /**
     * Both dialog methods overwrite this pair, so only the most recently shown confirmation dialog
     * stays referenced.
     */
    private NormalAlertDialog.Builder dialogBuilder;
    NormalAlertDialog dialog;

    /**
     * Confirm and cancel handling is delegated to ClearHistoryDialogListener, which receives this
     * activity.
     */
    private void showClearHistoryDialog() {
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);
        builder.setTitleText(getString(R.string.tip));
        builder.setContentText(getString(R.string.clean_private_chat_history));
        builder.setRightButtonText(getString(R.string.confirm));
        builder.setLeftButtonText(getString(R.string.cancel));
        builder.setOnclickListener(new ClearHistoryDialogListener(this));
        dialogBuilder = builder;
        dialog = new NormalAlertDialog(dialogBuilder);
        dialog.show();
    }

    /**
     * Does nothing while userInfo is null. Because the friend-relation query starts here, the add,
     * settings and delete controls are only decided after a successful contact lookup.
     */
    private void refreshUserView() {
        if (userInfo != null) {
            avatarUrl = userInfo.getPortraitUri().toString();
            friendHeader.setAvatar(avatarUrl, 2131231257);
            friendName.setText(userInfo.getName());
            refreshFriendState(userInfo.getUserId());
        }
    }


    /**
     * Opens the message search screen for this chat with an empty filter and an empty result list.
     * It passes a SealSearchConversationResult that holds a conversation rebuilt from targetId and
     * conversationType, plus a display title and portrait; flag 1 makes the search screen hide its
     * hint view.
     */
    private void openSearchChatting() {
        Intent intent = new Intent(this, SearchChattingDetailActivity.class);
        intent.putExtra("filterString", "");
        intent.putParcelableArrayListExtra("filterMessages", new ArrayList<>());

        SealSearchConversationResult matchCon = new SealSearchConversationResult();
        Conversation conversation = new Conversation();
        conversation.setTargetId(targetId);
        conversation.setConversationType(conversationType);
        matchCon.setConversation(conversation);

        // Prefers RongIM's cached user. If that is missing it uses the loaded userInfo, and if
        // that is also null it builds a placeholder with the target id, an empty name and an empty
        // portrait, so userinfo is never null below.
        UserInfo userinfo = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        if (userinfo == null) {
            userinfo = userInfo != null ? userInfo : new UserInfo(conversation.getTargetId(), "", Uri.parse(""));
        }

        matchCon.setId(conversation.getTargetId());
        String photoUrl = userinfo.getPortraitUri().toString();
        // An empty portrait url is left unset on the result instead of being stored.
        if (!TextUtils.isEmpty(photoUrl)) {
            matchCon.setPortraitUri(photoUrl);
        }
        // An empty name falls back to the user id; for example, the placeholder user gets its
        // target id as the title.
        if (!TextUtils.isEmpty(userinfo.getName())) {
            matchCon.setTitle(userinfo.getName());
        } else {
            matchCon.setTitle(userinfo.getUserId());
        }

        intent.putExtra("searchConversationResult", matchCon);
        intent.putExtra("flag", 1);
        startActivity(intent);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.chat_set));
        dynamicAddSkinEnableView(send_message, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(add_friend, "background", R.color.colorPrimary);
        swFriendNotfaction.setOnCheckedChangeListener(this);
        swFreindTop.setOnCheckedChangeListener(this);
        // Both extras must be read before the contact lookup and loadConversationState, which
        // depend on them.
        targetId = getIntent().getStringExtra("TargetId");
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        startProgressDialog(true);
        GroupApi.getContactInfo(targetId, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                showErrorView(getString(R.string.Network_exception_check_after_network_retry));
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                showErrorView(getString(R.string.Network_exception_check_after_network_retry));
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                stopProgressDialog();
                // Only error code 1407 is treated as carrying contact data; any other code shows
                // the server-error view and a toast.
                if (jmdResponse.getError_code() == 1407) {
                    JSONObject result = null;
                    try {
                        // Any exception is only printed. If it happens before userInfo is
                        // assigned, userInfo stays null; if it happens after refreshUserView, the
                        // screen is updated but the database and the RongIM cache are not.
                        result = JSON.parseObject(jmdResponse.getContentData().toString());
                        userInfo = new UserInfo(result.getString("uuid"), result.getString("nickName") == null ? "" : result.getString("nickName"), Uri.parse(result.getString("thumbAvatar") == null ? "" : result.getString("thumbAvatar")));
                        refreshUserView();
                        //刷新数据库
                        ContancsEntity entity = new ContancsEntity();
                        entity.setUuid(result.getString("uuid"));
                        entity.setAvatar(result.getString("thumbAvatar"));
                        entity.setNickName(result.getString("nickName"));
                        // insertOrReplace lets repeated visits overwrite the stored contact
                        // instead of failing on a duplicate.
                        DaoHelper.getInstance(mContext).getDaoSession().getContancsEntityDao().insertOrReplace(entity);
                        // Puts the fresh profile into RongIM's cache so later RongUserInfoManager
                        // lookups, such as the one in openSearchChatting, return it.
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showErrorView(getString(R.string.Server_exception_check_after_network_retry));
                    showShortToast(getString(R.string.Server_exception_check_after_network_retry));
                }
            }
        });

        // Runs at once, in parallel with the contact request, because it needs only targetId.
        loadConversationState(targetId);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made by a user's touch are written back; setChecked calls made in code are
        // not pressed and return here.
        if (!buttonView.isPressed()) {
            return;
        }

        // The case values are the ids bound to swFriendNotfaction and swFreindTop. Both branches
        // use the loaded user's id, so a toggle made before the contact lookup succeeds changes
        // the switch but not the stored setting.
        switch (buttonView.getId()) {
            // swFriendNotfaction
            case 2131297532:
                if (isChecked) {
                    if (userInfo != null) {
                        ConversationHelper.setConversationNotification(mContext, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), true);
                    }
                } else {
                    if (userInfo != null) {
                        ConversationHelper.setConversationNotification(mContext, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), false);
                    }
                }
                break;
            // swFreindTop
            case 2131297531:
                if (isChecked) {
                    if (userInfo != null) {
                        ConversationHelper.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), true);
                    }
                } else {
                    if (userInfo != null) {
                        ConversationHelper.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, userInfo.getUserId(), false);
                    }

                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 2131492935;
    }

    @Override
    public void initPresenter() {
    }


    /**
     * Single handler for every click id wired in the binding class, including the four ids that
     * have no field here.
     */
    @OnClick({2131296607, 2131296286, 2131296288, 2131296873, 2131296318, 2131296494, 2131297314})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131296607:
                PhotosDetailActivity.startAction(mContext, avatarUrl, false);

                break;
            case 2131296286:
                // Needs userInfo already loaded; a tap before the contact lookup completes does
                // nothing.
                if (userInfo == null) {
                    break;
                }
                Intent intent = new Intent(mContext, CircleZoneActivity.class);
                intent.putExtra("person", false);
                intent.putExtra("uuid", userInfo.getUserId());
                intent.putExtra("nickname", userInfo.getName());
                intent.putExtra("avatar", userInfo.getPortraitUri().toString());
                mContext.startActivity(intent);
                break;
            case 2131296288:
                openSearchChatting();
                break;
            case 2131296873:
                showClearHistoryDialog();
                break;
            // add_friend
            case 2131296318:
                // Both friend actions pass targetId from the intent rather than userInfo, so they
                // still run if the profile lookup failed.
                addFriend(targetId);
                break;
            // del_friend
            case 2131296494:
                showDeleteFriendDialog(targetId);
                break;
            // send_message
            case 2131297314:
                RongIM.getInstance().startPrivateChat(this, userInfo.getUserId(), userInfo.getName());
                break;
            default:
                break;
        }
    }

    /**
     * Built the same way as the clear-history dialog; uuid is handed to DeleteFriendDialogListener
     * to act on when the user confirms.
     */
    private void showDeleteFriendDialog(String uuid) {
        {
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(getString(R.string.delect_this_firend));
            builder.setRightButtonText(getString(R.string.confirm));
            builder.setLeftButtonText(getString(R.string.cancel));
            builder.setOnclickListener(new DeleteFriendDialogListener(this, uuid));
            dialogBuilder = builder;
            dialog = new NormalAlertDialog(dialogBuilder);
            dialog.show();
        }
    }


    /**
     * Sends a friend request. Codes CONTANCTS_RELATION_NOFRIEND and 1620 both show the
     * request-sent toast. Any other code is appended to the error text; for example, code 5 shows
     * the error text followed by 5. Errors and failures only close the progress dialog, with no
     * message.
     */
    private void addFriend(String uuid) {
        startProgressDialog(true);
        GroupApi.addFriend(uuid, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                stopProgressDialog();
                if (jmdResponse.getError_code() == JMDErrorCode.CONTANCTS_RELATION_NOFRIEND
                        || jmdResponse.getError_code() == 1620) {
                    ToastUtils.showShort(getString(R.string.has_send_friend_application));
                } else {
                    ToastUtils.showShort(getString(R.string.do_error_code) + jmdResponse.getError_code());
                }
            }
        });
    }


    /**
     * Codes other than the two relation constants, and failed requests, leave the visibility of
     * the three views unchanged.
     */
    private void refreshFriendState(String uuid) {
        //查询好友关系，好友显示设置和删除好友，非好友显示添加好友
        startProgressDialog(true);
        GroupApi.getFriendRelation(uuid, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                stopProgressDialog();
                if (jmdResponse.getError_code() == JMDErrorCode.CONTANCTS_RELATION_FRIEND) {
                    add_friend.setVisibility(View.GONE);
                    setting.setVisibility(View.VISIBLE);
                    del_friend.setVisibility(View.VISIBLE);

                } else if (jmdResponse.getError_code() == JMDErrorCode.CONTANCTS_RELATION_NOFRIEND) {
                    add_friend.setVisibility(View.VISIBLE);
                    setting.setVisibility(View.GONE);
                    del_friend.setVisibility(View.GONE);
                }

            }
        });
    }


    /**
     * Returns early when no target id was passed. Both RongIM queries always use PRIVATE, whatever
     * conversationType holds, and their callbacks receive this activity.
     */
    private void loadConversationState(final String targetId) {
        if (targetId == null)
            return;
        if (conversationType == Conversation.ConversationType.PRIVATE) {
            send_message.setVisibility(View.GONE);
        }

        // Guards the RongIM singleton before both queries are issued.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new ConversationTopCallback(this));
            RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new NotificationStatusCallback(this));
        }


    }

    /**
     * These lifecycle and key overrides only wrap the base calls with NBS instrumentation hooks;
     * the behaviour stays in BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(PrivateChatDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PrivateChatDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PrivateChatDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PrivateChatDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PrivateChatDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Reports the stop to the state monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(PrivateChatDetailActivity.class.getName());
        super.onStop();
    }

}
