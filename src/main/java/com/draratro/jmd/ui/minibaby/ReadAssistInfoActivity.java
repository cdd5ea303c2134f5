/*
 * Shows identification and battery data read from a connected device. A click sends a
 * SetLevelCommand over Bluetooth, and this activity, set as the command's result listener, decodes
 * the reply bytes into serial number, battery level, hardware and software version text. The
 * progress dialog opened on the click is closed by onDone or by a successful onData. onMessage and
 * an all-zero reply instead switch that dialog to alert type 1 with a new title. The lifecycle
 * overrides wrap the superclass calls with NBS tracing, and onDestroy detaches the listeners from
 * the Bluetooth and USB singletons.
 */
package com.draratro.jmd.ui.minibaby;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.BluetoothCommand.ResultListener;
import com.draratro.jmd.bluetooth.request.SetLevelCommand;
import com.draratro.jmd.session.UsbConnectionManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class ReadAssistInfoActivity extends BaseActivity implements ResultListener {


    /**
     * One command object is reused for every click, and its getType() is the filter that decides
     * which onData replies are decoded.
     */
    private SetLevelCommand command = new SetLevelCommand();

    /**
     * These fields are filled by ReadAssistInfoActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_electric)
    TextView tvElectric;
    @BindView(R.id.tv_software_version)
    TextView tvSoftwareVersion;
    @BindView(R.id.tv_hardware_version)
    TextView tvHardwareVersion;
    @BindView(R.id.bt_give)
    TextView btGive;

    /**
     * Returns true when no byte is non-zero, so an empty array also counts as all zero; a null
     * array throws NullPointerException when its length is read.
     */
    public boolean isAllZero(byte[] array) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] != 0) {
                return false;
            }

        }
        return true;
    }

    @Override
    public void initView() {
        setTitle(2131690033);
    }

    @Override
    public int getLayoutId() {
        return 2131492954;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener fields on both shared managers, so neither singleton keeps a
        // reference to this activity after it is destroyed.
        BluetoothServer.getInstance().listener = null;
        UsbConnectionManager.getInstance().listener = null;
    }

    @OnClick(R.id.bt_give)
    public void onViewClicked() {
        // Without a Bluetooth connection the click does nothing: no dialog is shown and no request
        // is sent.
        if (BluetoothServer.getInstance().isConnected()) {
            startProgressDialog(true);
            command.sendRequest();
            command.setListener(this);
        }
    }

    @Override
    public void onData(byte type, byte... data) {
        // Replies for other command types are ignored.
        if (type == command.getType()) {
            // an all-zero reply means the device did not answer
            if (isAllZero(data)) {
                // The progress dialog stays open and is switched to alert type 1 with an error
                // title, the same handling onMessage gives; stopProgressDialog is not called on
                // this path.
                sweetAlertDialog.changeAlertType(1);
                sweetAlertDialog.setTitleText(getString(2131690365));
                return;
            }
            stopProgressDialog();
            // Indices up to 29 are read, so data must hold at least 30 bytes or an
            // ArrayIndexOutOfBoundsException is thrown.
            byte electric = data[29];
            byte softwareVersion = data[26];
            byte hardwareVersion = (byte) (data[17] | data[16] << 8);

            // serial number is sent as two little-endian 32-bit values
            long sn1 = (data[18] & 0xFF) | (data[19] & 0xFF) << 8 | (data[20] & 0xFF) << 16 | (long) (data[21] & 0xFF) << 24;
            // The top byte is widened to long before the shift because 0x80 << 24 as an int is
            // negative; with the cast, a top byte of 0x80 adds 2147483648 instead.
            long sn2 = (data[22] & 0xFF) | ((data[23] & 0xFF) << 8) | ((data[24] & 0xFF) << 16) | ((long) (data[25] & 0xFF) << 24);
            // For example, bytes 18 to 21 of 0x01, 0x02, 0x00, 0x00 give sn1 = 1 + 2 × 256 = 513,
            // and with sn2 = 7 the text reads "513 - 7".
            tvSn.setText(sn1 + " - " + sn2);
            String electStr = null;
            // Levels 0 to 4 map to quarter steps, so 2 shows "50%"; any other value leaves
            // electStr null, and the text is not changed.
            switch (electric) {
                case 0:
                    electStr = "0%";
                    break;
                case 1:
                    electStr = "25%";
                    break;
                case 2:
                    electStr = "50%";
                    break;
                case 3:
                    electStr = "75%";
                    break;
                case 4:
                    electStr = "100%";
                    break;
            }

            if (electStr != null) {
                tvElectric.setText(electStr);
            }
            // Only the byte values 0xa5, 0xa6 and 0xa7 set a hardware version text; others leave
            // the previous text in place.
            switch (hardwareVersion) {
                case (byte) 0xa5:
                    tvHardwareVersion.setText("133A1F7");
                    break;
                case (byte) 0xa6:
                    tvHardwareVersion.setText("133A25B");
                    break;
                case (byte) 0xa7:
                    tvHardwareVersion.setText("133A2BF");
                    break;

            }

            // Case labels are hex, so a byte of 16 (0x10) shows "10.0.0"; values with no case,
            // such as 10 (0x0a), leave the text unchanged.
            switch (softwareVersion) {
                case 0x01:
                    tvSoftwareVersion.setText("1.0.0");
                    break;
                case 0x02:
                    tvSoftwareVersion.setText("2.0.0");
                    break;
                case 0x03:
                    tvSoftwareVersion.setText("3.0.0");
                    break;
                case 0x04:
                    tvSoftwareVersion.setText("4.0.0");
                    break;
                case 0x05:
                    tvSoftwareVersion.setText("5.0.0");
                    break;
                case 0x06:
                    tvSoftwareVersion.setText("6.0.0");
                    break;
                case 0x07:
                    tvSoftwareVersion.setText("7.0.0");
                    break;
                case 0x08:
                    tvSoftwareVersion.setText("8.0.0");
                    break;
                case 0x09:
                    tvSoftwareVersion.setText("9.0.0");
                    break;
                case 0x10:
                    tvSoftwareVersion.setText("10.0.0");
                    break;
                case 0x11:
                    tvSoftwareVersion.setText("11.0.0");
                    break;
                case 0x12:
                    tvSoftwareVersion.setText("12.0.0");
                    break;
                case 0x13:
                    tvSoftwareVersion.setText("13.0.0");
                    break;
                case 0x14:
                    tvSoftwareVersion.setText("14.0.0");
                    break;
                case 0x15:
                    tvSoftwareVersion.setText("15.0.0");
                    break;
                case 0x16:
                    tvSoftwareVersion.setText("16.0.0");
                    break;
                case 0x17:
                    tvSoftwareVersion.setText("17.0.0");
                    break;
                case 0x18:
                    tvSoftwareVersion.setText("18.0.0");
                    break;
                case 0x19:
                    tvSoftwareVersion.setText("19.0.0");
                    break;
            }
        }
    }

    @Override
    public void onMessage(byte type, String message) {
        // Any message from the command becomes the dialog title with alert type 1, and the dialog
        // is not closed here.
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.changeAlertType(1);
    }

    @Override
    public void onDone(byte type) {
        // Closes the progress dialog whenever the command reports it is finished, whether or not
        // onData decoded anything.
        stopProgressDialog();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the superclass setup falls inside the measured
        // span, which activityCreateEndIns closes.
        NBSTraceEngine.startTracing(ReadAssistInfoActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then returns the superclass result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, ReadAssistInfoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Each of these callbacks brackets its super call with begin and end instrumentation
        // markers, so the measured time covers only the superclass work.
        NBSAppInstrumentation.activityRestartBeginIns(ReadAssistInfoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ReadAssistInfoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ReadAssistInfoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // The stop is reported before the superclass runs, and unlike the other callbacks there is
        // no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(ReadAssistInfoActivity.class.getName());
        super.onStop();
    }

}
