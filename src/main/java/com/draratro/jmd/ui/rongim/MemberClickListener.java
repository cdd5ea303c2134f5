package com.draratro.jmd.ui.rongim;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.yuyh.library.imgsel.R;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * A tapped member opens that member's details; when the list was opened to remove a member
 * ("kick"), the member leaves the group instead and the group screen reloads its members.
 */
class MemberClickListener implements AdapterView.OnItemClickListener {
    private final MemberMentionedActivity activity;

    MemberClickListener(MemberMentionedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserInfo user = activity.adapter.getItem(position).userInfo;
        if (!activity.getIntent().getBooleanExtra("kick", false)) {
            Intent intent = new Intent(activity, PrivateChatDetailActivity.class);
            intent.putExtra("TargetId", user.getUserId());
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
            activity.startActivity(intent);
            return;
        }
        GroupApi.kickGroupMember(activity.getIntent().getStringExtra("targetId"), user.getUserId(), new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                if (model.getError_code() == 4536) {
                    RxBus.getInstance().post("groupNumberChange", true);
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
