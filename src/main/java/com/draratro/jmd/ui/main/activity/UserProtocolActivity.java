/*
 * Shows the user agreement screen, and when its button is pressed, opens the registration screen
 * that matches the stored language. The layout and title come through BaseActivity's getLayoutId
 * and initView hooks; the lifecycle overrides only add NBS tracing around the framework calls.
 */
package com.draratro.jmd.ui.main.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class UserProtocolActivity extends BaseActivity {

    /**
     * This screen uses no presenter, so the hook is empty.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.app_user_protocol));
        // Registers the button so its background follows the active skin.
        dynamicAddSkinEnableView(findViewById(R.id.button), "background", 2131230854);
    }

    @OnClick(R.id.button)
    public void next() {
        // Any language string containing 'zh' opens RegisterActivity; every other language opens
        // RegisterEnActivity.
        if (SharedPreferencesUtils.getLanguage().contains("zh")) {
            startActivity(RegisterActivity.class);
        } else {
            startActivity(RegisterEnActivity.class);
        }
        // Finishing takes this screen off the back stack, so pressing back from registration does
        // not return to the agreement.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including BaseActivity's
        // setup, falls inside it.
        NBSTraceEngine.startTracing(UserProtocolActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UserProtocolActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UserProtocolActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UserProtocolActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UserProtocolActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UserProtocolActivity.class.getName());
        super.onStop();
    }

}
