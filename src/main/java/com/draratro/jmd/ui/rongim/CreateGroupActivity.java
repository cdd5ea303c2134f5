/*
 * Lets the user create a chat group by name. The click handler rejects an empty name with a toast,
 * otherwise shows a progress dialog and sends the name to GroupApi.createGroup. A reply with error
 * code 4500 counts as success: it shows a toast, posts "update_group_list" with true on RxBus, and
 * finishes the screen; any other code shows the name-already-exists message instead. Every
 * callback path stops the progress dialog.
 */
package com.draratro.jmd.ui.rongim;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

@NBSInstrumented
public class CreateGroupActivity extends BaseActivity {

    /**
     * Filled in by CreateGroupActivity_ViewBinding, so it is non-null only between binding and
     * unbind.
     */
    @BindView(R.id.ed_group_name)
    EditText edGroupName;

    @Override
    public void initView() {
        setTitle(getString(R.string.create_group));
        dynamicAddSkinEnableView(findViewById(R.id.create_group), "background", 2131230855);
    }

    @Override
    public int getLayoutId() {
        return 2131492915;
    }


    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.create_group)
    public void onViewClicked() {
        /**
         * 创建群，名字不能为空
         */
        if (edGroupName.getText().toString().equals("")) {
            showShortToast(getString(R.string.please_input_group_name));
        } else {
            startProgressDialog(true);
            GroupApi.createGroup(edGroupName.getText().toString(), new ApiCallback<JMDResponse>() {
                @Override
                public void onSuccess(JMDResponse response) {
                    // The dialog is stopped in both branches here and in onFail and onError, so it
                    // is dismissed on every kind of reply.
                    if (response.getError_code() == 4500) {
                        stopProgressDialog();
                        showShortToast(getString(R.string.creat_success));
                        // Tells subscribers on the "update_group_list" tag that a group was
                        // created, before this screen closes.
                        RxBus.getDefault().post("update_group_list", true);
                        finish();
                    } else {
                        stopProgressDialog();
                        showShortToast(getString(R.string.Create_failure_group_names_already_exist));
                    }
                }

                @Override
                public void onFail(JMDResponse response) {
                    // A failed request or an exception only hides the dialog; the user sees no
                    // message.
                    stopProgressDialog();
                }

                @Override
                public void onError(Exception e) {
                    stopProgressDialog();
                }
            });
        }
    }
@Override
protected void onCreate(Bundle savedInstanceState) {
    // As in the other screens, each lifecycle override wraps the superclass call in
    // performance-monitoring calls and adds nothing else.
    NBSTraceEngine.startTracing(CreateGroupActivity.class.getName());
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, CreateGroupActivity.class.getName());
    return super.onKeyDown(keyCode, event);
}

@Override
protected void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(CreateGroupActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
}

@Override
protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(CreateGroupActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
}

@Override
protected void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(CreateGroupActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
}

@Override
protected void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(CreateGroupActivity.class.getName());
    super.onStop();
}
}
