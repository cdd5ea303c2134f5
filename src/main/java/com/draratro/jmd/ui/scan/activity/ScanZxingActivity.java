/*
 * Runs a camera QR scanner and routes each read text by its content. Text containing "http" either
 * opens in WebActivity or, when it holds the app's own header, becomes a group id that may start a
 * server lookup; in both cases the screen then closes. Any other text is AES-decrypted, and if
 * that gives nothing, spotting restarts so the user can retry. The camera starts in onStart and
 * stops in onStop, and results arrive through the ScanDelegate callback registered in initView.
 */
package com.draratro.jmd.ui.scan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.MyBase64;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bean.GroupEntity;
import com.draratro.jmd.ui.scan.persenter.ScanZxingPresenter;
import com.draratro.jmd.utils.AesUtils;
import com.draratro.jmd.ui.scan.contract.ScanZxingView;
import com.draratro.jmd.ui.scan.model.ScanZxingModle;
import com.draratro.jmd.ui.scan.zxing.QRCodeView;
import com.draratro.jmd.ui.scan.zxing.ZXingView;
import com.draratro.jmd.ui.system.WebActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@SuppressWarnings("ALL")
@NBSInstrumented
public class ScanZxingActivity extends BaseActivity<ScanZxingPresenter, ScanZxingModle> implements ScanZxingView, QRCodeView.ScanDelegate {
    /** The address the app's own QR codes (my QR, a group's) start with. */
    public static final String QRC_HEADER = "http://api.vendor.example/qrc/SHOWMYQR";
    /**
     * Assigned in initView and then used by onStart, onStop and onDestroy, so it must be set
     * before those run.
     */
    private QRCodeView scanView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_zxing;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this activity, which receives the ScanZxingView calls, and to
        // the model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setTitle(R.string.zxing_scan);
        scanView = (ZXingView) findViewById(R.id.zxingview);
        scanView.setDelegate(this);
        String type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onDestroy() {
        scanView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ScanZxingActivity.class.getName());
        super.onStart();
        Log.i("ScanActivity.......", "start...");
        // The camera, scan frame and spotting all start again on every start. This pairs with
        // stopCamera in onStop, so scanning resumes when the user returns to the screen.
        scanView.startCamera();
        scanView.showScanRect();
        scanView.startSpot();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ScanZxingActivity.class.getName());
        scanView.stopCamera();
        super.onStop();
    }

    private void vibrate3() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds when a code is read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanResult(String text1) {
        vibrate3();
        // Spotting stops first so no second result arrives while this one is handled. The non-http
        // path that fails below restarts spotting so the user can retry.
        scanView.stopSpot();

        String result = "";
        //对text进行解码
        if (text1.contains("http")) {
            // The next step drops the first 38 characters, which is QRC_HEADER's length. This
            // keeps only what follows the header, but only when the header is at the start of the
            // text.
            if (text1.contains("http://api.vendor.example/qrc/SHOWMYQR")) {
                //群二维码，查询群信息
                text1 = text1.substring(38);
                LogUtils.e(text1);
                // After MyBase64.Base64_encode, "__" becomes "/" and the dash "—" becomes "+". The
                // text is then split on "#".
                text1 = MyBase64.Base64_encode(text1).replace("__", "/").replace("—", "+");
                LogUtils.e(text1);
                String[] groups = text1.split("#");
                // type defaults to 1. For example, "abc#2" gives group id "abc" and type 2, which
                // calls queryGroup. "abc" alone, "abc#2#3", or "abc#x" (whose parse throws after
                // groupid is already set) all leave type at 1, so no lookup runs.
                int type = 1;
                String groupid = "";
                try {
                    groupid = groups[0];
                    if (groups.length == 2)
                        type = Integer.parseInt(groups[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (type != 1) {
                    queryGroup(groupid);
                }
            } else {
                // Any other text containing "http" goes to WebActivity as the page to open.
                WebActivity.startAction(mContext, text1, true);
            }
            finish();
            return;
        } else {
            try {
                // A decrypt error is caught and leaves result empty, so the retry branch below
                // runs.
                text1 = AesUtils.Decrypt(text1, AesUtils.privateKey);
                result = text1;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // Empty means QrContentDecoder threw or returned nothing. The user is asked to retry, and
        // scanning restarts.
        if (StringUtils.isEmpty(result)) {
            // Spotting was stopped at the top, so it must restart here or no further code would be
            // read.
            ToastUtils.showShort(getString(R.string.qr_retry_try));
            scanView.startSpot();
            return;
        }
        result.split("&");
    }

    @Override
    public void successScanInfo(Intent intent) {
        // Hands the intent back with RESULT_OK to whatever started this screen, then closes the
        // scanner.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public String getScanType() {
        return getIntent().getStringExtra("type");
    }

    @Override
    public void onScanCameraOpenError() {
        showShortToast(getString(R.string.qr_open_camera_error));

    }

    @Override
    public void showErrorTip(String msg) {
        showLongToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg, true);
    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * 查询群
     */
    private void queryGroup(String ghid) {
        // Every callback branch closes this dialog. On success, only error code 4502 counts as a
        // found group; any other code shows the not-found toast.
        startProgressDialog(true);
        JMDHttpClient.queryGroup(ghid, new ResultCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                showShortToast(getString(R.string.loadstatus_error));
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
                // The server's error code is appended to the failure message.
                showShortToast(getString(R.string.violate_sql) + error.getError_code());

            }

            @Override
            public void onSuccess(JMDResponse b) {
                stopProgressDialog();
                // 4502：返回了群信息
                if (b.getError_code() == 4502) {
                    // The content data is turned into a string and parsed by fastjson into a
                    // GroupEntity.
                    GroupEntity groupEntity = JSON.parseObject(b.getContentData().toString(), GroupEntity.class);
                } else {
                    showShortToast(getString(R.string.group_not_exsit));
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the recorded creation time includes the base
        // class setup.
        NBSTraceEngine.startTracing(ScanZxingActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, ScanZxingActivity.class.getName());
        return super.onKeyDown(i, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ScanZxingActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ScanZxingActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
