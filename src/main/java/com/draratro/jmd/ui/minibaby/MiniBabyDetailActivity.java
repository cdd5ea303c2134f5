/*
 * Shows and edits settings of a connected device over a shared command channel. On start it asks
 * for device info through BluetoothServer's deviceCommand, when the USB session or a Bluetooth
 * device with an accepted name is connected, and registers itself as the result listener. onData
 * parses the info reply into the fields and views, and also handles status replies to setting
 * commands. Switches and seek bars change cached byte values, which are sent as small payloads
 * through the command objects built in the constructor. A successful reply to some commands
 * triggers a fresh info request so the screen re-reads the device, and onDestroy clears the
 * listener.
 */
package com.draratro.jmd.ui.minibaby;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.command.EmptyReplyCommand;
import com.draratro.jmd.bluetooth.command.EmptyResponseCommandFour;
import com.draratro.jmd.bluetooth.command.EmptyResponseCommandFive;
import com.draratro.jmd.bluetooth.command.EmptyResponseCommandNine;
import com.draratro.jmd.bluetooth.command.EmptyResponseCommandSeven;
import com.draratro.jmd.bluetooth.command.EmptyResponseCommandThree;
import com.draratro.jmd.bluetooth.command.EmptyResponseCommandTwo;
import com.draratro.jmd.bluetooth.command.Command27;
import com.draratro.jmd.bluetooth.command.Command37;
import com.draratro.jmd.session.UsbConnectionManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.text.DecimalFormat;
import java.util.Arrays;

/**
 * Serves as the listener for device replies, seek bars and switches together, so each callback
 * branches on the view id or the command code.
 */
@NBSInstrumented
public class MiniBabyDetailActivity extends BaseActivity implements BluetoothCommand.ResultListener, SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_language_type)
    LinearLayout llLanguageType;
    @BindView(R.id.ll_distributor_code)
    LinearLayout llDistributorCode;
    @BindView(R.id.ll_tv_prod_years)
    LinearLayout llTvProdYears;
    @BindView(R.id.ll_show_power_function)
    LinearLayout llShowPowerFunction;
    /**
     * Display strings that updateDeviceInfo fills from the info reply and then sets on their
     * TextViews.
     */
    String languageName = "";
    String distributorCode = "";
    String prodYears = "";
    String productionBatch = "";
    String deviceCode = "";
    String registerTime = "";
    String handlyStatus = "";
    String handlyLaunchNum = "";
    String systemVersion = "";

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.tv_blueCodeNun)
    TextView tvBlueCodeNun;
    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.tv_language_type)
    TextView tvLanguageType;
    @BindView(R.id.tv_distributor_code)
    TextView tvDistributorCode;
    @BindView(R.id.tv_prod_years)
    TextView tvProdYears;
    @BindView(R.id.tv_prod_batch)
    TextView tvProdBatch;

    @BindView(R.id.tv_registerStatus)
    TextView tvRegisterStatus;

    @BindView(R.id.tv_registerTime)
    TextView tvRegisterTime;
    @BindView(R.id.tv_show_power_function)
    TextView tvShowPowerFunction;
    @BindView(R.id.tv_handly_status)
    TextView tvHandlyStatus;
    @BindView(R.id.tv_handly_canlunch_num)
    TextView tvHandlyCanLunchNum;

    @BindView(R.id.tv_audio_volume)
    TextView tvAudioVolume;
    @BindView(R.id.tv_lcd_brightness)
    TextView tvLcdBrightness;
    @BindView(R.id.ll_lcd_brightness)
    LinearLayout llLcdBrightness;
    @BindView(R.id.tv_ardware_version)
    TextView tvArdwareVersion;
    @BindView(R.id.tv_software_version)
    TextView tvSoftwareVersion;
    @BindView(R.id.tv_fpga_software_version)
    TextView tvFpgaSoftwareVersion;
    @BindView(R.id.tv_key_control_unit_software_version)
    TextView tv_key_control_unit_software_version;
    @BindView(R.id.tv_ui_version)
    TextView tv_ui_version;
    @BindView(R.id.ll_audio_volume)
    LinearLayout ll_audio_volume;
    @BindView(R.id.switch_audio)
    Switch switchAudio;
    @BindView(R.id.seekbar_audio_volume)
    SeekBar seekbarAudioVolume;
    @BindView(R.id.seekbar_lcd)
    SeekBar seekbarLcd;
    @BindView(R.id.switch_energy_saving)
    Switch switchEnergySaving;

    @BindView(R.id.tv_boot_version)
    TextView tv_boot_version;
    @BindView(R.id.tv_system_version)
    TextView tv_system_version;
    @BindView(R.id.tv_sd_version)
    TextView tv_sd_version;
    @BindView(R.id.tv_dianliang)
    TextView tv_dianliang;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    private EmptyResponseCommandFive lcdCommand;
    /**
     * Last known device values, one raw byte each: filled from the info reply, changed by the
     * controls, and sent back as payloads. Volume and brightness hold 0..255 as unsigned values,
     * so 255 is stored as -1 and must be read with & 0xff.
     */
    byte audioEnabled, audioVolume, lcdBrightness, energySaving, registerStatus;
    private EmptyReplyCommand audioCommand;
    private EmptyResponseCommandFour energySavingCommand;
    @BindView(R.id.bt_refresh)
    Button bt_refresh;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Pattern with no fraction digits: format rounds to a whole number (half-even by default),
     * e.g. 49.8 becomes "50". It is used both for percent labels and to turn arithmetic into an
     * int via parseInt.
     */
    DecimalFormat priceFormat = new DecimalFormat("######0");
    Command37 infoCommand;



    public MiniBabyDetailActivity() {
        new EmptyResponseCommandTwo();
        new EmptyResponseCommandNine();
        new EmptyResponseCommandSeven();

        // These three setting commands are kept and reused for every send, with setData replacing
        // the payload before each send.
        lcdCommand = new EmptyResponseCommandFive();
        audioCommand = new EmptyReplyCommand();
        energySavingCommand = new EmptyResponseCommandFour();
        new EmptyResponseCommandThree();
        new Command27();

        infoCommand = new Command37();
    }

    @Override
    public int getLayoutId() {
        return 2131492956;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(2131691205);
        infoCommand.send(this);
        infoCommand.setRequestCode(201);
        seekbarAudioVolume.setOnSeekBarChangeListener(this);
        seekbarLcd.setOnSeekBarChangeListener(this);
        switchAudio.setOnCheckedChangeListener(this);
        switchEnergySaving.setOnCheckedChangeListener(this);
        dynamicAddSkinEnableView(seekbarAudioVolume, "thumb", 2131231161);
        dynamicAddSkinEnableView(seekbarAudioVolume, "progressDrawable", 2131231160);
        dynamicAddSkinEnableView(seekbarLcd, "thumb", 2131231161);
        dynamicAddSkinEnableView(seekbarLcd, "progressDrawable", 2131231160);
        dynamicAddSkinEnableView(switchAudio, "track", 2131231453);
        dynamicAddSkinEnableView(switchAudio, "thumb", 2131231448);
        dynamicAddSkinEnableView(rl_title, "background", 2131099677);
        dynamicAddSkinEnableView(bt_refresh, "background", 2131099709);
        // The USB connection is checked first and needs no device-name match. Over Bluetooth the
        // request goes out only when the connected device's name contains one of the two accepted
        // strings; otherwise a toast is shown and no progress dialog starts.
        if (UsbConnectionManager.getInstance().connected) {

            startProgressDialog(getString(2131690389), true);
            BluetoothServer.getInstance().deviceCommand.requestInfo();
        } else {
            if (BluetoothServer.getInstance().connected) {
                if (!(BluetoothServer.getInstance().device.getName().contains("e-baby") || BluetoothServer.getInstance().device.getName().contains("MiniBaby"))) {
                    ToastUtils.showShort(2131690616);
                } else {
                    startProgressDialog(getString(2131690389), true);
                    BluetoothServer.getInstance().deviceCommand.requestInfo();
                }
            } else {
                ToastUtils.showShort(2131690765);
            }


        }

        // Replies reach onData, onMessage and onDone through this listener. onDestroy clears it so
        // the shared command object stops delivering to this activity.
        BluetoothServer.getInstance().deviceCommand.setResultListener((BluetoothCommand.ResultListener) this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is false when updateDeviceInfo calls setChecked, so filling the screen from a
        // device reply does not send the same setting back; only touches go on.
        if (!buttonView.isPressed()) {
            return;
        }
        startProgressDialog(true);

        switch (buttonView.getId()) {
            case R.id.switch_audio:
                if (isChecked) {
                    audioEnabled = 1;
                    ll_audio_volume.setVisibility(View.VISIBLE);
                } else {
                    audioEnabled = 0;
                    ll_audio_volume.setVisibility(View.GONE);
                }
                // The audio payload carries both the on/off flag and the current volume byte, so
                // toggling keeps the volume. The volume row's visibility changes before any reply
                // arrives.
                byte[] data = {audioEnabled, audioVolume};
                audioCommand.setData(data);
                audioCommand.send((this));
                break;
            case R.id.switch_energy_saving:
                if (isChecked) {
                    energySaving = 1;
                } else {
                    energySaving = 0;
                }
                byte[] data1 = {energySaving};
                energySavingCommand.setData(data1);
                energySavingCommand.send((this));
                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the hooks on the shared singletons so later device replies are not delivered to
        // this finished activity.
        UsbConnectionManager.getInstance().resultListener = null;
        BluetoothServer.getInstance().callback = null;

        BluetoothServer.getInstance().deviceCommand.setResultListener((BluetoothCommand.ResultListener) null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MiniBabyDetailActivity.class.getName());

        // Back finishes the activity and returns true so the key is consumed; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MiniBabyDetailActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Runs for user drags and for setProgress calls from updateDeviceInfo alike, so it only
        // updates the label and the cached byte. Nothing is sent until onStopTrackingTouch.
        switch (seekBar.getId()) {
            case R.id.seekbar_audio_volume:
                tvAudioVolume.setText((int) progress + "%");
                // Percent to 0..255 with integer division: progress 50 gives 50*255/100 = 127.
                // Progress 100 gives 255, which the byte cast stores as -1 and which reads back as
                // 255 via & 0xff.
                audioVolume = (byte) Integer.parseInt(priceFormat.format(progress * 255 / 100));

                break;
            case R.id.seekbar_lcd:
                tvLcdBrightness.setText((int) progress + "%");
                lcdBrightness = (byte) Integer.parseInt(priceFormat.format(progress * 255 / 100));

                break;
        }


    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // One command per drag: the cached byte from the last onProgressChanged is sent when the
        // finger lifts.
        startProgressDialog(true);
        switch (seekBar.getId()) {
            case R.id.seekbar_audio_volume:
                // Sends the current audioEnabled flag with the new volume, matching the payload
                // the audio switch uses.
                byte[] volumes = {audioEnabled, audioVolume};
                audioCommand.setData(volumes);
                audioCommand.send((this));
                break;
            case R.id.seekbar_lcd:
                byte[] lightness = {lcdBrightness};
                lcdCommand.setData(lightness);
                lcdCommand.send((this));
                break;
        }
    }


    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {

            // Unlike initView, only checkConnected gates the refresh; there is no USB branch and
            // no device-name check here.
            if(BluetoothServer.getInstance().checkConnected()) {

                startProgressDialog(getString(2131690389), true);
                BluetoothServer.getInstance().deviceCommand.requestInfo();
            }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Sends the same info request as the refresh button, but passes false as the dialog flag
        // where the other calls pass true.
        startProgressDialog(getString(2131690389), false);
        BluetoothServer.getInstance().deviceCommand.requestInfo();
    }

    @OnClick(R.id.tv_copy)
    void setTv_copy() {
        // Nothing is copied before a device code has been shown.
        if (TextUtils.isEmpty(tvCode.getText().toString())) {
            return;
        }
        // Older platforms use the text-only clipboard API; both paths copy the same device code
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            ClipboardManager clipboard2 =
                    (ClipboardManager) getApplicationContext().getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
            clipboard2.setText(tvCode.getText().toString());
            clipboard2.getText();



        } else {
            android.text.ClipboardManager clipboard1 =
                    (android.text.ClipboardManager) getApplicationContext().getSystemService(
                            Context.CLIPBOARD_SERVICE);
            clipboard1.setText(tvCode.getText().toString());
            clipboard1.getText();

        }
        // After copying, a 200 ms vibration and a toast confirm the action.
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        showShortToast(getString(2131689554));
    }

    @Override
    public void onData(byte command, final byte... data) {

        // Command 1 is the info reply parsed by updateDeviceInfo. The other listed codes are
        // status replies whose first byte picks a toast for 1, 0 or 2; any other value shows no
        // toast but still closes the dialog.
        if (command == 1) {
            stopProgressDialog();
            updateDeviceInfo(data);
        } else if (command == 2 || command == 3 || command == 7 || command == 4 || command == 9) {
            stopProgressDialog();
            if (data[0] == 1) {
                BluetoothServer.getInstance().deviceCommand.requestInfo();
                showShortToast(getString(2131690999));
            } else if (data[0] == 0) {
                showShortToast(getString(2131690997));
            } else if (data[0] == 2) {
                showShortToast(getString(2131690439));
            }
        } else if (command == 5 || command == 6) {
            stopProgressDialog();
            if (data[0] == 1) {
                showShortToast(getString(2131690999));
            } else if (data[0] == 0) {
                showShortToast(getString(2131690997));
            } else if (data[0] == 2) {
                showShortToast(getString(2131690439));
            }

        }
    }

    @Override
    public void onMessage(byte button, String message) {
        stopProgressDialog();
        showShortToast(message);
        // A button value of 1 also replaces the content with the error view.
        if (button == 1) {
            showErrorView();
        }
    }

    @Override
    public void onDone(byte button) {
        // Shows the error view while the bound views exist, then always closes the progress
        // dialog.
        if (tvCodeName != null) {
            showErrorView();
        }

        stopProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MiniBabyDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MiniBabyDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MiniBabyDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MiniBabyDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MiniBabyDetailActivity.class.getName());
        super.onStop();
    }



    /**
     * Parses the fixed-offset info reply. data needs at least 48 bytes because index 47 is read; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    private void updateDeviceInfo(byte[] data) {

        // Byte 0 selects the language label, and any unknown code falls back to an upper-case
        // English label.
        if (data[0] == 1) {
            languageName = "简体中文";
        } else if (data[0] == 2) {
            languageName = "English";
        } else if (data[0] == 3) {
            languageName = "Español";
        } else if (data[0] == 4) {
            languageName = "Português";
        } else if (data[0] == 5) {
            languageName = "россия";
        } else {
            languageName = "ENGLISH";
        }

        // Bytes 1, 2 and 3 each feed a hex range, bytes 8 through 19 form the device code, and
        // bytes 20 to 24 are the raw setting bytes, also cached for sending.
        distributorCode = BluetoothPacketCodec.toSpacedHexRange(data, 1, 2);
        prodYears = BluetoothPacketCodec.toSpacedHexRange(data, 2, 3);
        productionBatch = BluetoothPacketCodec.toSpacedHexRange(data, 3, 4);
        deviceCode = BluetoothPacketCodec.formatMacAddress(Arrays.copyOfRange(data, 8, 20));
        audioEnabled = data[20];
        audioVolume = data[21];
        lcdBrightness = data[22];
        energySaving = data[23];
        registerStatus = data[24];
        // Bytes 25..32 are the registration time as 8 Latin-1 characters, and bytes 33..36 are the
        // system version as 4.
        registerTime = BluetoothPacketCodec.bytesToLatin1String(data, 25, 8);
        systemVersion = BluetoothPacketCodec.bytesToLatin1String(data, 33, 4);

        BluetoothPacketCodec.toSpacedHexRange(data, 4, 8);

        hideErrorView();

        tvLanguageType.setText(languageName);
        tvDistributorCode.setText(distributorCode);
        tvProdYears.setText(prodYears);
        tvProdBatch.setText(productionBatch);

        tvCode.setText(deviceCode);

        // Raw byte to percent: & 0xff keeps 255 from becoming -1. A value of 127 gives 127*100/255
        // = 49.8, formatted as "50", so a slider set to 50 reads back as 50.
        tvAudioVolume.setText(priceFormat.format(((double) (audioVolume & 0xff)) * 100 / 255) + "%");
        seekbarAudioVolume.setProgress(Integer.parseInt(priceFormat.format(((double) (audioVolume & 0xff)) * 100 / 255)));
         seekbarLcd.setProgress(Integer.parseInt(priceFormat.format(((double) (lcdBrightness & 0xff)) * 100 / 255)));
        tvLcdBrightness.setText(priceFormat.format(((double) (lcdBrightness & 0xff)) * 100 / 255) + "%");
        // setChecked here sends no command, because onCheckedChanged ignores changes not made by
        // touch.
        if (energySaving == 0) {
            switchEnergySaving.setChecked(false);
        } else {
            switchEnergySaving.setChecked(true);
        }
        if (audioEnabled == 0) {
            switchAudio.setChecked(false);
            ll_audio_volume.setVisibility(View.GONE);
        } else {
            switchAudio.setChecked(true);
            ll_audio_volume.setVisibility(View.VISIBLE);
        }
        // Status 1 picks one string and any other value picks the second.
        tvRegisterStatus.setText(getString(registerStatus == 1 ? 2131690024 : 2131690637));

        tvRegisterTime.setText(registerTime);

        tvHandlyCanLunchNum.setText(handlyLaunchNum);
        tvHandlyStatus.setText(handlyStatus);

        // Bytes 41..46 are shown as upper-case spaced hex.
        tvBlueCodeNun.setText(BluetoothPacketCodec.toSpacedHex(Arrays.copyOfRange(data, 41, 47)).toUpperCase());
        tv_system_version.setText(systemVersion);
        // The copy button appears only once a device code has been parsed. Byte 47 then gives the
        // battery level as 5*(n+1), so 0 shows 5% and 19 shows 100%.
        tv_copy.setVisibility(View.VISIBLE);
        // battery level is reported in steps of 5%
        tv_dianliang.setText(5 * (data[47] + 1) + "%");


    }

}
