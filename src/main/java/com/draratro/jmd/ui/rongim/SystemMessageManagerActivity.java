/*
 * Shows the messages of the system conversation in a swipeable list, and lets the user act on each
 * one through a dialog. initView builds the list and adapter, starts loading messages for the
 * system target, attaches the swipe menu, and hands the system conversation to
 * ConversationHelper.clearConversation. A tap stores the chosen item, its error code, its user
 * uuid and its group id in fields. The dialog built for that code gets a listener that holds this
 * activity, and the agree, reject and request methods read those fields later to pick a GroupApi
 * call. The three reply handlers always delete the chosen message on success, while applyFriend
 * and sendFriendRequest delete it only on an accepted result code.
 */
package com.draratro.jmd.ui.rongim;

import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.adapter.SystemMessageAdapter;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.ExtraContentData;
import com.draratro.jmd.rongim.ConversationHelper;
import com.yuyh.library.imgsel.R;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import com.wevey.selector.dialog.NormalAlertDialog;

/**
 * 消息管理
 */
public class SystemMessageManagerActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {


    private SwipeMenuListView listView = null;
    SystemMessageAdapter adapter = null;

    //聊天记录结果数据list
    List<ExtraContentData> messages = null;
    /**
     * Item from the latest tap. The network callbacks below read its message id and user info when
     * the response arrives, so a tap must happen before any of them runs.
     */
    ExtraContentData selectedItem;
    NormalAlertDialog dialog;
    /**
     * Error code of the tapped item, which onAgreeClicked and onRejectClicked read to pick the
     * reply to send. It stays 0 until the first tap, and 0 matches none of their cases.
     */
    private int clickedErrorCode = 0;
    /**
     * Copied from the tapped item only when that item carries user info. Otherwise the value from
     * an earlier tap, or the empty string, remains.
     */
    private String targetUserUuid = "";
    /**
     * Set the same way as targetUserUuid, and only when the tapped item has group info.
     */
    private String groupId = "";

    private String pendingValue = "";

    @Override
    public int getLayoutId() {
        return 2131492996;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 创建滑动菜单
     */
    private void initSwipeMenu() {
        // Building the menu and handling menu item clicks are delegated to classes that receive
        // this activity. Swiping is then limited to the left direction.
        SwipeMenuCreator creator = new SystemMessageMenuCreator(this);
        listView.setMenuCreator(creator);

        listView.setOnMenuItemClickListener(new SystemMessageMenuItemClickListener(this));

        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
    }

    @Override
    public void initView() {
        setTitle(R.string.system_message);


        // listView must be assigned before initSwipeMenu runs, because that method calls setters
        // on it and would throw NullPointerException while the field is still null.
        listView = (SwipeMenuListView) findViewById(R.id.conv_listview);
        messages = new ArrayList<ExtraContentData>();
        adapter = new SystemMessageAdapter(SystemMessageManagerActivity.this, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The messages are not returned here. ConversationHelper loads them for the system target
        // and passes the result to LoadMessagesCallback, which holds this activity.
        syncConversation(ConversationHelper.SYSTEM_TARGET_ID);
        initSwipeMenu();
        // Passes the system conversation type and the same target id on to ConversationHelper,
        // with a callback that holds this activity.
        ConversationHelper.clearConversation(Conversation.ConversationType.SYSTEM, ConversationHelper.SYSTEM_TARGET_ID,
                new SystemConversationClearCallback(this));


    }


    /**
     * 点击系统消息
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each tap overwrites the shared selection state first, and every dialog branch and later
        // network callback depends on it. jmdResponse must be non-null, because its error code is
        // read without a check.
        selectedItem = (ExtraContentData) adapterView.getItemAtPosition(position);
        clickedErrorCode = selectedItem.jmdResponse.getError_code();
        if (selectedItem.FUserBasic != null) {
            targetUserUuid = selectedItem.FUserBasic.getUuid();
        }
        if (selectedItem.getGroupBasic() != null) {
            groupId = selectedItem.getGroupBasic().getGroupId();
        }
        // The chain compares the same code against ten JMDErrorCode constants in turn. The first
        // match builds a two-button dialog with its own listener, and any other code falls through
        // to a one-button dialog. Nine branches dereference getFUserBasic() without a null check,
        // so items with those codes need user info.
        if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REQUEST) {  //类型1：我接受到了添加好友的请求
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            // The text is the nickname followed directly by a localized phrase, and no separator
            // is added here.
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Ask_you_to_be_friend));
            builder.setRightButtonText(getString(R.string.agree));
            builder.setLeftButtonText(getString(R.string.refuse));
            builder.setOnclickListener(new FriendRequestDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();  //显示Dialog
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_AGREED) { //类型2：我的好友请求被同意了
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Agree_your_friend_request));
            builder.setRightButtonText(getString(R.string.send_message));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new FriendAgreedDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();  //显示Dialog

        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REJECT) { //类型3： 我的好友请求被拒绝了
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + getString(R.string.Refusing_your_friend_request) + getString(R.string.continue_request));
            builder.setRightButtonText(getString(R.string.re_todo));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new FriendRejectedDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();  //显示Dialog
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_REQEUST) {  //类型 4： 申请加入群聊
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.Application_to_join_group) + selectedItem.getGroupBasic().getGroupName());
            builder.setRightButtonText(getString(R.string.agree));
            builder.setLeftButtonText(getString(R.string.refuse));
            builder.setOnclickListener(new GroupRequestDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_SUCCESS) { //类型 5： 群主同意我的入群请求
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            // The only branch that uses group info alone. The group name comes first, then the
            // localized phrase.
            builder.setContentText(selectedItem.getGroupBasic().getGroupName() + getString(R.string.Administrator_agreed_to_your_request));
            builder.setRightButtonText(getString(R.string.send_message));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new GroupJoinSuccessDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_GROUP_FAIL) { //类型 6： 群主拒绝我的入群请求
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.refusing_your_request_for_group) + getString(R.string.continue_request));
            builder.setRightButtonText(getString(R.string.re_todo));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new GroupJoinFailDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.ADD_GROUP_BY_FRIENDS) { //类型 7： 朋友请你进群
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + getString(R.string.inviting_you_to_the_group) + selectedItem.getGroupBasic().getGroupName());
            builder.setRightButtonText(getString(R.string.agree));
            builder.setLeftButtonText(getString(R.string.refuse));
            builder.setOnclickListener(new GroupInviteDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_AGREE_ADD_GROUP) { //类型 8： 同意进群
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + BaseApplication.getAppContext().getString(R.string.agreed_to_enter_the_group) + selectedItem.getGroupBasic().getGroupName());
            builder.setRightButtonText(getString(R.string.confirm));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new GroupAgreedDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_RESULT_ADD_GROUP) { //类型 9：拒绝进群
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.getFUserBasic().getNickName() + getString(R.string.refused_to_enter_group) + selectedItem.getGroupBasic().getGroupName());
            builder.setRightButtonText(getString(R.string.confirm));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new GroupRefusedDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else if (selectedItem.jmdResponse.getError_code() == JMDErrorCode.SYSTEM_GroupKick_GROUP) { //类型 10：群组踢人
            // This text is built in code instead of from resources. A language string that
            // contains zh gives the Chinese sentence, and anything else gives the English one. For
            // example, group Team and nickname Ann give "You have been removed from the Team by
            // Ann".
            String contentBody = "";
            if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                contentBody = "你已被 " + selectedItem.getFUserBasic().getNickName() + " 移出群 " + selectedItem.getGroupBasic().getGroupName();
            } else {
                contentBody = "You have been removed from the " + selectedItem.getGroupBasic().getGroupName() + " by " + selectedItem.getFUserBasic().getNickName();
            }

            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(contentBody);
            builder.setRightButtonText(getString(R.string.confirm));
            builder.setLeftButtonText(getString(R.string.ignore));
            builder.setOnclickListener(new GroupKickDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        } else {
            // Fallback for any code not matched above. It shows the item's content field and sets
            // only a right button.
            NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(this);//初始化Dialog Build
            builder.setTitleText(getString(R.string.tip));
            builder.setContentText(selectedItem.content);
            builder.setRightButtonText(getString(R.string.confirm));
            builder.setOnclickListener(new MessageDialogListener(this));
            dialog = new NormalAlertDialog(builder); //初始化Dialog容器
            dialog.show();
        }
    }

    /**
     * Package-private, so other classes in this package can trigger a reload for any target id.
     */
    final void syncConversation(String targetId) {
        ConversationHelper.loadMessages(targetId, new LoadMessagesCallback(this));
    }

    /**
     * Matches the stored code against the literals 220, 230 and 235, not against the named
     * constants used in onItemClick. Any other code, including the initial 0, does nothing.
     * Agreeing sends status "2" to the two string-status calls and 0 to the group invite reply.
     */
    final void onAgreeClicked() { //点击了同意
        switch (clickedErrorCode) {
            case 220: {  //处理对方的添加好友请求
                handleFriendRequest(targetUserUuid, "2");
                break;
            }
            case 230: { //处理对方的加入群聊请求
                handleGroupJoin(groupId, targetUserUuid, "2");
                break;
            }
            case 235: {
                handleGroupRequest(groupId, 0);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Mirror of onAgreeClicked with the reject statuses: "1" for the string-status calls and 1 for
     * the invite reply. For example, tapping an item with code 230 and then rejecting calls
     * handleGroupJoin(groupId, targetUserUuid, "1").
     */
    final void onRejectClicked() { //点击了拒绝
        switch (clickedErrorCode) {
            case 220: {  //处理对方的添加好友请求
                handleFriendRequest(targetUserUuid, "1");
                break;
            }
            case 230: { //处理对方的加入群聊请求
                handleGroupJoin(groupId, targetUserUuid, "1");
                break;
            }
            case 235: {
                handleGroupRequest(groupId, 1);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Shows a progress dialog, then sends the reply, and every callback path closes the dialog.
     * onError and onFail only show a generic toast and keep the message. onSuccess shows a toast
     * that depends on the result code, then deletes the selected message whatever the code was,
     * including codes that match none of the four checks.
     */
    private void handleFriendRequest(String userUuid, String status) {
        startProgressDialog(true);
        GroupApi.replyFriendRequest(userUuid, status, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                ToastUtils.showShort(R.string.jmd_net_error);
            }

            @Override
            public void onFail(JMDResponse info) {
                ToastUtils.showShort(R.string.jmd_entity_error);
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                if (result.getError_code() == JMDErrorCode.CONTANCTS_RELATION_FRIEND) { //已经是好友关系了
                    ToastUtils.showShort(R.string.contants_isfriend);
                } else if (result.getError_code() == JMDErrorCode.CONTANCTS_SEND_REQUE_SUCCEED) {  //好友请求成功
                    ToastUtils.showShort(R.string.contants_request_addsucceed);
                    // Only this case tells other screens to refresh, by posting true under
                    // update_contacs_list on RxBus.
                    RxBus.getInstance().post("update_contacs_list", true);
                } else if (result.getError_code() == JMDErrorCode.CONTANCTS_SEND_REQUE_ERROR) {  //发送请求失败
                    ToastUtils.showShort(R.string.contants_send_error);
                } else if (result.getError_code() == JMDErrorCode.SYSTEM_MESSAGE_FRIEND_REJECT) { //拒绝添加请求
                    ToastUtils.showShort(R.string.contants_request_rejectrequest);
                }
                // selectedItem is read at response time, so the id is that of whichever item was
                // tapped last.
                deleteMessages(new int[]{selectedItem.messageId});
            }
        });
    }

    /**
     * The uuid sent to the server comes from selectedItem, not from a parameter.
     * selectedItem.FUserBasic must therefore be non-null, or the call throws before any request is
     * made.
     */
    private void handleGroupRequest(String groupId, int status) {
        startProgressDialog(true);
        GroupApi.replyGroupInvite(groupId, status, selectedItem.FUserBasic.getUuid(), new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(R.string.jmd_net_error);
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse info) {
                ToastUtils.showShort(R.string.jmd_entity_error);
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                showShortToast(R.string.Operation_success);
                // On success, group screens are told to refresh through RxBus and the message is
                // removed. The result code itself is not inspected.
                RxBus.getInstance().post("update_group_list", true);
                deleteMessages(new int[]{selectedItem.messageId});
            }
        });
    }


    /**
     * Same flow as handleGroupRequest, but it sends the uuid and status passed in as parameters,
     * and the status is a string.
     */
    private void handleGroupJoin(String groupId, String userUuid, String status) {
        startProgressDialog(true);
        GroupApi.replyGroupJoinRequest(groupId, userUuid, status, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                ToastUtils.showShort(R.string.jmd_net_error);
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse info) {
                ToastUtils.showShort(R.string.jmd_entity_error);
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                showShortToast(R.string.Operation_success);
                RxBus.getInstance().post("update_group_list", true);
                deleteMessages(new int[]{selectedItem.messageId});
            }
        });
    }

    /**
     * Failures close the progress dialog without any toast. On success, either
     * CONTANCTS_RELATION_NOFRIEND or the literal 1620 counts as a sent application and removes the
     * message. Any other code shows the do_error_code text with the number appended, so a code of
     * 1500 ends in 1500, and the message stays in the list.
     */
    final void applyFriend(String userUuid) {
        startProgressDialog(true);
        GroupApi.applyFriend(userUuid, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse info) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                // Two codes lead to the same outcome here: the named constant and the bare 1620.
                if (result.getError_code() == JMDErrorCode.CONTANCTS_RELATION_NOFRIEND || result.getError_code() == 1620) { //非好友关系
                    ToastUtils.showShort(getString(R.string.has_send_friend_application));
                    deleteMessages(new int[]{selectedItem.getMessageId()});
                } else {
                    ToastUtils.showShort(getString(R.string.do_error_code) + result.getError_code());
                }
            }
        });
    }


    /**
     * Same flow as applyFriend, but only CONTANCTS_SEND_REQUE_SUCCEED counts as sent and removes
     * the message.
     */
    final void sendFriendRequest(String userUuid) {
        startProgressDialog(true);
        GroupApi.sendFriendRequest(userUuid, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse info) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                if (result.getError_code() == JMDErrorCode.CONTANCTS_SEND_REQUE_SUCCEED) { //添加好友发送请求
                    ToastUtils.showShort(getString(R.string.has_send_friend_application));
                    deleteMessages(new int[]{selectedItem.getMessageId()});
                } else {
                    ToastUtils.showShort(getString(R.string.do_error_code) + result.getError_code());
                }
            }
        });
    }

    /**
     * Forwards to ConversationHelper with a ClearConversationCallback that holds this activity.
     * Unlike the call in initView, the caller chooses the type and target.
     */
    final void clearConversation(Conversation.ConversationType type, String targetId) {
        ConversationHelper.clearConversation(type, targetId, new ClearConversationCallback(this));
    }

    /**
     * Takes an array so several ids can be passed at once, though every call in this class passes
     * a single id. The outcome goes to DeleteMessagesCallback and is not handled here.
     */
    final void deleteMessages(final int[] messageIds) {
        ConversationHelper.deleteMessages(messageIds, new DeleteMessagesCallback(this));
    }


}
