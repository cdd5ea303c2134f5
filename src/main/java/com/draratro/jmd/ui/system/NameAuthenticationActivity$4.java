/*
 * Callback that shows or hides the activity's tvConfirmInput label based on the error code of a
 * returned JMDResponse.
 */
package com.draratro.jmd.ui.system;

import android.view.View;

import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.R;
import com.draratro.jmd.api.ResultCallback;

class NameAuthenticationActivity$4 implements ResultCallback<JMDResponse> {

    /**
     * Outer activity whose label is updated; set once in the constructor.
     */
    final NameAuthenticationActivity activity;

    NameAuthenticationActivity$4(NameAuthenticationActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JMDResponse response) {
        // Only code 1000 shows the label with smrz text; any other code hides it.
        if (response.getError_code() == 1000){//未认证
            activity.tvConfirmInput.setText(R.string.smrz);
            activity.tvConfirmInput.setVisibility(View.VISIBLE);

        }else {
            activity.tvConfirmInput.setVisibility(View.GONE);
        }
    }

    /**
     * Errors and failures leave the label as it was.
     */
    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFail(JMDResponse response) {

    }
}
