/*
 * Shows a tip screen whose description comes from the obd_online_tip string. Tapping the agree
 * text opens ObdOnlineStudyKeyActivity and closes this screen. The lifecycle overrides only add
 * NBS agent calls around the base behaviour.
 */
package com.draratro.jmd.ui.obd;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

@NBSInstrumented
public class ObdOnlineProtocolActivity extends BaseActivity {


    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @Override
    public void initView() {
        setTitle(R.string.tip);
        tvDes.setText(getString(R.string.obd_online_tip));
    }

    /**
     * finish() after starting the next screen removes this one from the back stack, so pressing
     * back from ObdOnlineStudyKeyActivity does not return to the tip.
     */
    @OnClick(R.id.tv_agree)
    public void onViewClicked() {
        startActivity(ObdOnlineStudyKeyActivity.class);
        finish();
    }

    @Override
    public int getLayoutId() {
        return 2131492968;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Starts an NBS trace before super and marks its end after. The other lifecycle overrides
     * follow the same pattern, except onStop, which reports the stop before super only.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ObdOnlineProtocolActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ObdOnlineProtocolActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ObdOnlineProtocolActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ObdOnlineProtocolActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ObdOnlineProtocolActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ObdOnlineProtocolActivity.class.getName());
        super.onStop();
    }
}
