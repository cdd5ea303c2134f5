/*
 * Reads information from a connected device through a ReadInfoCommand and shows the reply on
 * screen. A read starts when the screen opens with Bluetooth already connected, or when either
 * button is tapped and checkConnection() passes. Starting a read shows the scanning view, sets the
 * tapped button's label to the reset string and sends a one-byte request. The reply comes back
 * through onData, which hides the scanner, restores both labels and fills the model, rate and id
 * fields. A button label equal to the reset string marks a read in progress, so the next tap on it
 * returns to the info view. The remaining lifecycle overrides wrap the base calls in NBS tracing
 * calls.
 */
package com.draratro.jmd.ui.minibaby;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.request.ReadInfoCommand;
import com.draratro.jmd.session.UsbConnectionManager;
import com.draratro.jmd.utils.ViewFadeUtils;
import com.draratro.jmd.widget.ScanningView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.Arrays;

@NBSInstrumented
public class CheckSmartCardActivity extends BaseActivity implements BluetoothCommand.ResultListener{
    @BindView(R.id.btcheck)
    TextView btcheck;
    @BindView(R.id.btcheck1)
    TextView btcheck1;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.remoteInfo)
    ScrollView remoteInfo;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.load_text)
    TextView loadText;
    @BindView(R.id. scanView)
    ScanningView  scanView;
    @BindView(R.id.ll_scanView)
    RelativeLayout  llScanView;
    /**
     * Sends the read request and identifies the reply through getType(); initView registers this
     * activity as its listener before any request goes out.
     */
    ReadInfoCommand helper = new ReadInfoCommand();
    @Override
    public int getLayoutId() {
        return R.layout.activity_check_smartcard;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle("智能卡检测");
        helper.setListener(this);
        // A read starts on entry only when Bluetooth is already connected, and both labels become
        // the reset string. Otherwise the info view shows whatever the fields already hold.
        if (BluetoothServer.getInstance().isConnected()){
            ViewFadeUtils.fadeIn(llScanView);
            ViewFadeUtils.fadeOut(remoteInfo);
            btcheck .setText(getString(R.string.reset));
            btcheck1 .setText(getString(R.string.reset));
            scanView.restartScan();
            loadText.setText(getString(R.string.hint_search_stop));
            // The request payload is the single byte 0x01, and the answer arrives asynchronously
            // in onData.
            helper.sendWithoutTimeout(new byte[] {0x01});
        }else {
            ViewFadeUtils.fadeOut(llScanView);
            ViewFadeUtils.fadeIn(remoteInfo);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener fields on the Bluetooth and USB singletons when the screen is
        // destroyed, so no callback set there stays attached past it.
        BluetoothServer.getInstance(). listener = null;
        UsbConnectionManager.getInstance().listener = null;
    }

    @Override
    public void onMessage(byte cmd, String msg) {

    }

    @Override
    public void onData(byte cmd, byte... data) {
        // Only replies whose cmd matches the helper's type are handled, and only when status byte
        // data[0] is 0x01; any other reply leaves the scanner showing.
        if (cmd == helper.getType()) {
            if (data[0] == 0x01){
                btcheck.setText("APP检测");
                btcheck1.setText("单机检测");
                ViewFadeUtils.fadeOut(llScanView);
                ViewFadeUtils.fadeIn(remoteInfo);
                // A modulation byte of 0x02 shows ASK, and any other value shows FSK. The array
                // must hold at least four bytes.
                if (data[3] == 0x02){
                    tvModel.setText("ASK");
                }else {
                    tvModel.setText("FSK");
                }
                // Bytes 1 and 2 form a big-endian value in hundredths of MHz; the 0xFFFF mask
                // drops the sign extension of data[1]. For example, 0x01 and 0x2C give 256 | 44 =
                // 300, and 300 / 100.0 displays as "3.0MHZ".
                tvRate.setText((((data[1]<< 8) & 0xFFFF) | (data[2] & 0xFF))/100.0+ "MHZ");
                // Bytes 4 up to, but not including, 8 form the id, shown as hex. copyOfRange pads
                // with zeros if the reply is shorter than 8 bytes.
                tvId.setText(BluetoothPacketCodec.toHexString(Arrays.copyOfRange(data, 4, 8)));
            }
        }
    }

    @Override
    public void onDone(byte cmd) {
    }

    @OnClick(R.id.btcheck)
    public void onViewClicked() {
        // Hides the other button as soon as this one is tapped, whichever branch runs.
        btcheck1.setVisibility(View.GONE);
        // The button text is compared with the reset string here. A reset shows the info view
        // and restores the label, so the next tap starts a new read.
        if (btcheck.getText().toString().equals(getString(R.string.reset))){
            ViewFadeUtils.fadeOut(llScanView);
            ViewFadeUtils.fadeIn(remoteInfo);
            btcheck.setText("APP检测");
        }else {
            // A new read starts only if checkConnection() returns true. Otherwise the tap just
            // leaves btcheck1 hidden.
            if (BluetoothServer.getInstance().checkConnection()){
                ViewFadeUtils.fadeIn(llScanView);
                ViewFadeUtils.fadeOut(remoteInfo);
                btcheck .setText(getString(R.string.reset));
                scanView.restartScan();
                loadText.setText(getString(R.string.hint_search_stop));
                helper.sendWithoutTimeout(new byte[] {0x01});
            }
        }
    }

    /**
     * Mirrors onViewClicked with the roles of the two buttons swapped.
     */
    @OnClick(R.id.btcheck1)
    public void onViewClicked1() {
        btcheck.setVisibility(View.GONE);
        if (btcheck1.getText().toString().equals(getString(R.string.reset))){
            ViewFadeUtils.fadeOut(llScanView);
            ViewFadeUtils.fadeIn(remoteInfo);
            btcheck1.setText("单机检测");
        }else {
            if (BluetoothServer.getInstance().checkConnection()){
                ViewFadeUtils.fadeIn(llScanView);
                ViewFadeUtils.fadeOut(remoteInfo);
                btcheck1 .setText(getString(R.string.reset));
                scanView.restartScan();
                loadText.setText(getString(R.string.hint_search_stop));
                helper.sendWithoutTimeout(new byte[] {0x01});
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate and is closed after it, so the base setup falls
        // inside the measured span.
        NBSTraceEngine.startTracing(CheckSmartCardActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CheckSmartCardActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CheckSmartCardActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CheckSmartCardActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // onStart and onStop report to the application state monitor instead of using the
        // begin/end pair the other callbacks use.
        NBSApplicationStateMonitor.getInstance().activityStarted(CheckSmartCardActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CheckSmartCardActivity.class.getName());
        super.onStop();
    }
}
