package com.draratro.jmd.ui.rongim;

import android.app.Activity;
import android.view.View;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.rongim.ConversationHelper;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.yuyh.library.imgsel.R;

import io.rong.imlib.model.Conversation;

/**
 * The administrator's confirmed "dismiss": the group goes away on the server, its chat from the
 * list, and the screen closes.
 */
class DismissGroupListener implements DialogOnClickListener {
    private final GroupDetailActivity activity;

    DismissGroupListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.confirmDialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.confirmDialog.dismiss();
        activity.startProgressDialog(true);
        GroupApi.dismissGroup(activity.targetId, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                activity.stopProgressDialog();
                if (model.getError_code() == 4530) {
                    RxBus.getInstance().post("update_group_list", true);
                    ConversationHelper.removeConversation(Conversation.ConversationType.GROUP, activity.targetId, null);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    activity.showShortToast(activity.getString(R.string.do_error_code) + model.getError_code());
                }
            }

            @Override
            public void onFail(JMDResponse fail) {
                activity.stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                activity.stopProgressDialog();
            }
        });
    }
}
