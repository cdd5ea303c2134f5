package com.draratro.jmd.ui.rongim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.ToastUtils;
import com.yuyh.library.imgsel.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The uploaded group picture (code 1410) is shown in the header; anything else says it failed.
 */
class GroupAvatarUploadCallback implements Callback {
    private final GroupDetailActivity activity;

    GroupAvatarUploadCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> ToastUtils.showShort(R.string.Network_exception_check_after_network_retry));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final JMDResponse reply = JSON.parseObject(response.body().string(), JMDResponse.class);
        activity.runOnUiThread(() -> {
            if (reply != null && reply.getError_code() == 1410) {
                String url = JSON.parseObject(reply.getContentData().toString()).getString("originalAvatar");
                activity.groupEntity.setAvatar(url);
                activity.groupHeader.setAvatar(url, 0);
            } else {
                ToastUtils.showShort(R.string.Server_exception_check_after_network_retry);
            }
        });
    }
}
