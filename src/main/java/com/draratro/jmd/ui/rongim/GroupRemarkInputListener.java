package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.wevey.selector.dialog.MDEditDialog;
import com.yuyh.library.imgsel.R;

/**
 * The account's name in this group, as typed into the dialog, saved on the server and shown.
 */
class GroupRemarkInputListener implements MDEditDialog.OnClickEditDialogListener {
    private final GroupDetailActivity activity;

    GroupRemarkInputListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view, String text) {
        activity.inputDialog.dismiss();
    }

    @Override
    public void clickRightButton(View view, final String text) {
        activity.inputDialog.dismiss();
        if (text == null || text.trim().isEmpty()) {
            activity.showShortToast(R.string.please_input_nickname);
            return;
        }
        GroupApi.setGroupRemark(activity.targetId, text.trim(), new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                if (model.getError_code() == 4531) {
                    activity.group_mark.setText(text.trim());
                } else {
                    activity.showShortToast(activity.getString(R.string.do_error_code) + model.getError_code());
                }
            }

            @Override
            public void onFail(JMDResponse fail) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }
}
