/*
 * Shows the string from the "result" intent extra and sends it to the server for decoding as soon
 * as the screen opens, with a progress dialog shown until a reply arrives. The decode button sends
 * the same extra again. On success a toast appears and the result view gets a fixed string; on
 * error or failure only the dialog closes. The lifecycle overrides wrap each super call in
 * monitoring calls, with the begin call before it and the end call after it.
 */
package com.draratro.jmd.ui.scan.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@SuppressWarnings("ALL")
@NBSInstrumented
public class DecodeDeviceActivity extends BaseActivity {
    /**
     * Set by DecodeDeviceActivity_ViewBinding and set back to null by its unbind, so it must not
     * be used after the binding is cleared.
     */
    @BindView(R.id.rece_tv)
    TextView receveTv;

    @BindView(R.id.send_ed)
    EditText sendEd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_decode_device;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.qr_decode);
        // This field only displays the value. Every request reads the intent extra directly, so
        // text typed here is never sent.
        sendEd.setText(getIntent().getStringExtra("result"));
        startProgressDialog(true);
        requestDecode(getIntent().getStringExtra("result"));

    }

    /**
     * All three callback branches close the progress dialog, so the dialog opened in initView is
     * closed whether the reply succeeds, fails or errors.
     */
    void requestDecode(String d) {
        JMDHttpClient.decodeDevice(d, new ResultCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse b) {
                stopProgressDialog();
                showShortToast("解码成功");
                receveTv.setText("68798279837_8784732987438_893487");
            }
        });
    }


    @OnClick(R.id.btn_decode)
    public void onViewClicked() {
        // Unlike initView, this path sends the request without opening a progress dialog first.
        requestDecode(getIntent().getStringExtra("result"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(DecodeDeviceActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, DecodeDeviceActivity.class.getName());
        return super.onKeyDown(i, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DecodeDeviceActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DecodeDeviceActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DecodeDeviceActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DecodeDeviceActivity.class.getName());
        super.onStop();
    }
}
