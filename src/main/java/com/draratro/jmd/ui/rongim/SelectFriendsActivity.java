package com.draratro.jmd.ui.rongim;

import android.content.Intent;

import com.clj.fastble.baserx.RxBus;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;

/**
 * Picks a friend: the contact list, whose tap hands the friend's id and name back (to share into),
 * or, opened for a group ("groupId"), brings the friend into that group.
 */
public class SelectFriendsActivity extends ContactListActivity {

    @Override
    public void initView() {
        super.initView();
        setTitle(com.yuyh.library.imgsel.R.string.select_contact);
        final String groupId = getIntent().getStringExtra("groupId");
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ContactItem item = adapter.getItem(position);
            if (groupId != null) {
                GroupApi.addGroupMember(groupId, item.user.getUserId(), new ApiCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse model) {
                        if (model.getError_code() == 4535) {
                            RxBus.getInstance().post("groupNumberChange", true);
                            finish();
                        } else {
                            showShortToast(getString(com.yuyh.library.imgsel.R.string.do_error_code) + model.getError_code());
                        }
                    }

                    @Override
                    public void onFail(JMDResponse fail) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                return;
            }
            Intent data = new Intent();
            data.putExtra("id", item.user.getUserId());
            data.putExtra("name", item.user.getName());
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
