package com.draratro.jmd.ui.rongim;

import android.view.View;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.yuyh.library.imgsel.R;

/**
 * A confirmed notice is posted to the group (administrators only); the group screen shows it and
 * this screen closes.
 */
class NoticeConfirmListener implements DialogOnClickListener {
    private final GroupNoticeActivity activity;

    NoticeConfirmListener(GroupNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickLeftButton(View view) {
        activity.dialog.dismiss();
    }

    @Override
    public void clickRightButton(View view) {
        activity.dialog.dismiss();
        final String notice = activity.noticeEditText.getText().toString();
        GroupApi.setGroupNotice(activity.targetId, notice, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                if (model.getError_code() == 4541) {
                    RxBus.getInstance().post("update_group_notice", notice);
                    activity.finish();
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
