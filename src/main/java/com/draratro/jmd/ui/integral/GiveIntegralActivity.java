/*
 * Collects a recipient account and a coin amount and, once neither is empty, passes both to
 * GiveIntegralConfirmActivity under the extras "account" and "number". The @BindView fields are
 * filled by the companion binding class, which also sends the clicks to onViewClicked. The
 * lifecycle overrides add only NBS tracing calls around each super call.
 */
package com.draratro.jmd.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class GiveIntegralActivity extends BaseActivity {


    @BindView(R.id.imd_user)
    ImageView imdUser;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.imd_integral)
    ImageView imdIntegral;
    @BindView(R.id.tv_integral_num)
    ClearEditText tvIntegralNum;
    @BindView(R.id.llIntegral)
    LinearLayout llIntegral;
    @BindView(R.id.bt_give)
    TextView btGive;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_give;
    }

    @Override
    public void initView() {

        setTitle("晶币转赠");
    }

    /**
     * Left empty because this screen uses no presenter and only forwards its input to the confirm
     * screen.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Only empty text is rejected, and the account is checked before the amount, so at most one
     * toast shows. For example, if both fields are empty, the account prompt shows and the method
     * returns false.
     */
    boolean validateInput() {
        if (phone.getText().toString().equals("")) {
            showShortToast("请输入转赠的手机或账号");
            return false;
        }
        if (tvIntegralNum.getText().toString().equals("")) {
            showShortToast("请输入转赠的晶币数量");
            return false;
        }
        return true;
    }

    /**
     * Three views are bound here, but only bt_give has a case, so taps on ll_name or
     * tv_integral_num match nothing and return.
     */
    @OnClick({R.id.ll_name, R.id.bt_give, R.id.tv_integral_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_give:
                if (validateInput()) {
                    Intent intent = new Intent(this, GiveIntegralConfirmActivity.class);
                    // Both values are sent as raw strings, so the confirm screen must read them
                    // with these same keys.
                    intent.putExtra("account", phone.getText().toString());
                    intent.putExtra("number", tvIntegralNum.getText().toString());
                    startActivity(intent);
                    // Finishing here removes the form from the back stack, so leaving the confirm
                    // screen does not return to it.
                    finish();

                    break;
                }

        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the superclass setup falls inside the
        // measured create span.
        NBSTraceEngine.startTracing(GiveIntegralActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GiveIntegralActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The hooks that follow wrap their super call between begin and end instrumentation calls,
        // so each recorded span covers the framework work.
        NBSAppInstrumentation.activityRestartBeginIns(GiveIntegralActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GiveIntegralActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GiveIntegralActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // onStop has no end call; it only reports the stop, which pairs with activityStarted in
        // onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(GiveIntegralActivity.class.getName());
        super.onStop();
    }

}
