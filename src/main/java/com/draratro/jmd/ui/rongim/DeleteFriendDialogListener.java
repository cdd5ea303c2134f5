package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDErrorCode;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.yuyh.library.imgsel.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Confirming ends the friendship: the chat leaves the conversation list, the contacts update and
 * the screen closes.
 */
class DeleteFriendDialogListener implements DialogOnClickListener {
    private final PrivateChatDetailActivity activity;
    private final String uuid;

    DeleteFriendDialogListener(PrivateChatDetailActivity activity, String uuid) {
        this.activity = activity;
        this.uuid = uuid;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        activity.startProgressDialog(true);
        GroupApi.deleteFriend(uuid, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                activity.stopProgressDialog();
                if (response.getError_code() == JMDErrorCode.CONTANCTS_RELATION_NOFRIEND) {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, uuid, null);
                    RxBus.getInstance().post("update_contacs_list", true);
                    activity.finish();
                } else {
                    activity.showShortToast(activity.getString(R.string.do_error_code) + response.getError_code());
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                activity.stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                activity.stopProgressDialog();
            }
        });
    }
}
