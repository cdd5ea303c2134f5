/*
 * Shows a connected device's stored settings and lets the user change them over the OTG or
 * Bluetooth link. initView sends the detail request, receivedSuccess routes the function-code-1
 * reply to handDate, and handDate decodes the byte layout into the text views, switches and seek
 * bars. Switch flips, seek bar releases and dialog input each send a set command with this
 * activity as listener. Success replies to some set commands trigger a fresh detail request, which
 * refreshes the screen. The byte fields below are shared between decoding and sending, so a set
 * command always carries the latest decoded or user-chosen values.
 */
package com.draratro.jmd.ui.device.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.GetPowerInfoCommand;
import com.draratro.jmd.bluetooth.command.RequestReadFlashDateCommand;
import com.draratro.jmd.bluetooth.command.SetAudioStatusCommand;
import com.draratro.jmd.bluetooth.command.SetDeviceLanguageTypeCommand;
import com.draratro.jmd.bluetooth.command.SetDistributorCodeCommand;
import com.draratro.jmd.bluetooth.command.SetEnergySavingModelCommand;
import com.draratro.jmd.bluetooth.command.SetLcdBrightnessCommand;
import com.draratro.jmd.bluetooth.command.SetPowerFunctionCommand;
import com.draratro.jmd.bluetooth.command.SetProductionYearCommand;
import com.draratro.jmd.otg.OtgServer;
import com.wevey.selector.dialog.MDEditDialog;

import java.text.DecimalFormat;
import java.util.Arrays;

/**********************************************

 ** 功能 : 设备详情

 **********************************************/
public class DeviceDateilActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener
        , SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {
    String languageType = "";
    String distributorCode = "";
    String prodYears = "";
    String prodBatch = "";
    String handlybabyCode = "";
    String registerTime = "";
    String handlyStatus = "";
    String handlyCanlunchNum = "";
    String systemVerion = "";
    /**
     * Formats with no fraction digits, so percentages and scaled byte values come out as
     * whole-number strings that Integer.parseInt can read back.
     */
    DecimalFormat df = new DecimalFormat("######0");
    private MDEditDialog.Builder builder;
    private MDEditDialog mMDEditDialog;
    /**
     * Raw device values in the range 0 to 255, held as signed bytes. handDate fills them from the
     * reply, and the listeners overwrite them before sending, so audio commands can pair the
     * current status with the current volume.
     */
    byte audioSatus, audioVolume, lcdBrightness, energySavingModel, registerStatus;
    private SetDeviceLanguageTypeCommand setDeviceLanguageTypeCommand = new SetDeviceLanguageTypeCommand();
    private SetProductionYearCommand setProductionYearCommand = new SetProductionYearCommand();
    private SetPowerFunctionCommand setPowerFunctionCommand = new SetPowerFunctionCommand();
    private SetLcdBrightnessCommand setLcdBrightnessCommand = new SetLcdBrightnessCommand();
    private SetAudioStatusCommand setAudioStatusCommand = new SetAudioStatusCommand();
    private SetEnergySavingModelCommand setEnergySavingModelCommand = new SetEnergySavingModelCommand();
    private SetDistributorCodeCommand setDistributorCodeCommand = new SetDistributorCodeCommand();
    private GetPowerInfoCommand getPowerInfoCommand = new GetPowerInfoCommand();
    /**
     * Holds the bytes last parsed from the input dialog, and is checked against the requested
     * length before sendCommand runs.
     */
    private byte[] param;
    @BindView(R.id.tv_language_type)
    TextView tvLanguageType;
    @BindView(R.id.tv_distributor_code)
    TextView tvDistributorCode;
    @BindView(R.id.tv_prod_years)
    TextView tvProdYears;
    @BindView(R.id.tv_prod_batch)
    TextView tvProdBatch;
    @BindView(R.id.tv_code_name)
    TextView tvCodeName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.switch_audio)
    Switch switchAudio;
    @BindView(R.id.tv_audio_volume)
    TextView tvAudioVolume;
    @BindView(R.id.seekbar_audio_volume)
    SeekBar seekbarAudioVolume;
    @BindView(R.id.seekbar_lcd)
    SeekBar seekbarLcd;
    @BindView(R.id.tv_lcd_brightness)
    TextView tvLcdBrightness;
    @BindView(R.id.switch_energy_saving)
    Switch switchEnergySaving;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tv_register_status)
    TextView tvRegisterStatus;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_handly_can_lunch_num)
    TextView tvHandlyCanLunchNum;
    @BindView(R.id.tv_handly_status)
    TextView tvHandlyStatus;
    @BindView(R.id.tv_system_version)
    TextView tv_system_version;
    @BindView(R.id.tv_key_control_unit_software_version)
    TextView tv_key_control_unit_software_version;
    @BindView(R.id.tv_boot_version)
    TextView tv_boot_version;
    @BindView(R.id.tv_ui_version)
    TextView tv_ui_version;
    @BindView(R.id.tv_sd_version)
    TextView tv_sd_version;
    @BindView(R.id.tv_blue_code_nun)
    TextView tvBlueCodeNun;
    RequestReadFlashDateCommand requestReadFlashDateCommand = new RequestReadFlashDateCommand();
    long address = 5817344;
    byte[] data = new byte[0];
    byte[] length = new byte[]{0, 0, 0, (byte) 200};
    long total = 4096;
    @BindView(R.id.ll_tv_prod_years)
    LinearLayout llTvProdYears;
    @BindView(R.id.ll_language_type)
    LinearLayout llLanguageType;
    @BindView(R.id.ll_audio_volume)
    LinearLayout ll_audio_volume;
    @BindView(R.id.ll_lcd_brightness)
    LinearLayout llLcdBrightness;
    @BindView(R.id.ll_show_power_function)
    LinearLayout llShowPowerFunction;
    @BindView(R.id.ll_distributor_code)
    LinearLayout llDistributorCode;
    @BindView(R.id.tv_ardware_version)
    TextView tvArdwareVersion;
    @BindView(R.id.tv_fpga_software_version)
    TextView tvFpgaSoftwareVersion;
    @BindView(R.id.tv_software_version)
    TextView tvSoftwareVersion;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.bt_refresh)
    Button bt_refresh;
    String theme;
    @BindView(R.id.tv_show_power_function)
    TextView tvShowPowerFunction;
    @BindView(R.id.tv_copy)
    TextView tv_copy;


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.title_device_detail);
        // Registers for replies to the flash-read command. receivedSuccess deliberately ignores
        // its function code.
        requestReadFlashDateCommand.setReceivedCommandListener(this);
        requestReadFlashDateCommand.setLength(201);
        seekbarAudioVolume.setOnSeekBarChangeListener(this);
        seekbarLcd.setOnSeekBarChangeListener(this);
        switchAudio.setOnCheckedChangeListener(this);
        switchEnergySaving.setOnCheckedChangeListener(this);
        dynamicAddSkinEnableView(seekbarAudioVolume, "thumb", R.drawable.seekbar_blue_thumb);
        dynamicAddSkinEnableView(seekbarAudioVolume, "progressDrawable", R.drawable.seekbar);
        dynamicAddSkinEnableView(seekbarLcd, "thumb", R.drawable.seekbar_blue_thumb);
        dynamicAddSkinEnableView(seekbarLcd, "progressDrawable", R.drawable.seekbar);
        dynamicAddSkinEnableView(switchAudio, "track", R.drawable.track);
        dynamicAddSkinEnableView(switchAudio, "thumb", R.drawable.thumb);
        dynamicAddSkinEnableView(rl_title, "background", R.color.alp_colorPrimary);
        dynamicAddSkinEnableView(bt_refresh, "background", R.color.colorPrimary);
        // OTG takes priority. Bluetooth is used only when OTG is not running and the connected
        // device's name contains "DraraTro". Otherwise a toast is shown and no request is sent.
        if (OtgServer.getInstance().isRunning) {
            startProgressDialog(getString(R.string.getting_message), true);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();
        } else {
            if (BluetoothServer.getInstance().isRunning) {
                if (BluetoothServer.getInstance().connectDevDetail.getName().contains("DraraTro")) {
                    startProgressDialog(getString(R.string.getting_message), true);
                    BluetoothServer.getInstance().getDeviceDetailCommand.send();
                } else {
                    ToastUtils.showShort(R.string.no_draratro_please_connect_draratro);
                }
            } else {
                ToastUtils.showShort(R.string.please_connect_draratro);
            }
        }
        // Registered in every branch, so a later refresh or a set-success re-query also reaches
        // receivedSuccess with function code 1.
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(this);

    }

    /**
     * Decodes the detail reply by fixed offsets and indexes up to byte 46, so param must hold at
     * least 47 bytes. Language code 1 to 4 picks a name, and any other value falls back to the
     * same name as code 1.
     */
    private void handDate(byte[] param) {
        if (param[0] == 1) {
            languageType = "简体中文";
        } else if (param[0] == 2) {
            languageType = "English";
        } else if (param[0] == 3) {
            languageType = "Aggiorna";
        } else if (param[0] == 4) {
            languageType = "Español";
        } else {
            languageType = "简体中文";
        }
        distributorCode = HandleBluetoothDateConstants.getHexString(param, 1, 2);
        prodYears = HandleBluetoothDateConstants.getHexString(param, 2, 3);
        prodBatch = HandleBluetoothDateConstants.getHexString(param, 3, 4);
        // Bytes 8 to 19 (copyOfRange's end index is exclusive) are handed to checkCode to form the
        // code shown in tvCode, which the copy button later reads.
        handlybabyCode = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(param, 8, 20));
        audioSatus = param[20];
        audioVolume = param[21];
        lcdBrightness = param[22];
        energySavingModel = param[23];
        registerStatus = param[24];
        // Register time is 8 ASCII bytes from offset 25, and the system version is 4 ASCII bytes
        // from offset 33.
        registerTime = HandleBluetoothDateConstants.bytesToAscii(param, 25, 8);
        systemVerion = HandleBluetoothDateConstants.bytesToAscii(param, 33, 4);
        theme = HandleBluetoothDateConstants.getHexString(param, 4, 8);
        // The reply arrived, so any error view left by a failed request or disconnect is cleared
        // before the data is shown.
        hideErrorView();
        tvLanguageType.setText(languageType);
        tvDistributorCode.setText(distributorCode);
        tvProdYears.setText(prodYears);
        tvProdBatch.setText(prodBatch);
        tvCode.setText(handlybabyCode);
        // These setChecked calls also fire onCheckedChanged, but that listener returns early
        // unless the switch is pressed, so a refresh does not send set commands back.
        if (audioSatus == 0) {
            switchAudio.setChecked(false);
            ll_audio_volume.setVisibility(View.GONE);
        } else {
            switchAudio.setChecked(true);
            ll_audio_volume.setVisibility(View.VISIBLE);
        }
        // Masking with 0xff reads the byte as unsigned before scaling to a percentage. For
        // example, 0x80 gives 128 * 100 / 255 = 50.196, shown as "50%". Without the mask that byte
        // would read as -128 and give a negative percentage.
        tvAudioVolume.setText(df.format((audioVolume & 0xff) * 100.0 / 255) + "%");
        // setProgress also calls onProgressChanged, which re-derives audioVolume from the rounded
        // percentage. For example, 50 becomes 50 * 255 / 100 = 127, so a device value of 128 is
        // stored back as 127.
        seekbarAudioVolume.setProgress(Integer.parseInt(df.format((audioVolume & 0xff) * 100.0 / 255)));
        seekbarLcd.setProgress(Integer.parseInt(df.format((lcdBrightness & 0xff) * 100.0 / 255)));
        tvLcdBrightness.setText(df.format((lcdBrightness & 0xff) * 100.0 / 255) + "%");
        if (energySavingModel == 0) {
            switchEnergySaving.setChecked(false);
        } else {
            switchEnergySaving.setChecked(true);
        }
        tvRegisterStatus.setText(registerStatus == 1 ? getString(R.string.already_activated) : getString(R.string.not_active));
        tvRegisterTime.setText(registerTime);
        tvHandlyCanLunchNum.setText(handlyCanlunchNum);
        tvHandlyStatus.setText(handlyStatus);
        // Bytes 41 to 46 form the six-byte code shown in upper-case hex.
        tvBlueCodeNun.setText(HandleBluetoothDateConstants.getHexString(Arrays.copyOfRange(param, 41, 47)).toUpperCase());
        tv_system_version.setText(systemVerion);
        tv_copy.setVisibility(View.VISIBLE);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and consumes the event, bypassing the superclass
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending command references held by both singletons and detaches the shared
        // detail command's listener, so replies arriving after destruction do not reach this
        // activity's views.
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(null);
    }

    @Override
    public void receivedSuccess(byte fuc, byte... param) {

        if (fuc == 1) {
            stopProgressDialog();
            handDate(param);
        } else if (fuc == requestReadFlashDateCommand.getFucByte() || fuc == 27) {

        } else if (fuc == 2 || fuc == 3 || fuc == 0x07 || fuc == 0x04 || fuc == 0x09) {
            stopProgressDialog();
            if (param[0] == 1) {
                // After a successful set for these codes the details are requested again, so the
                // screen reflects what the device now stores.
                BluetoothServer.getInstance().getDeviceDetailCommand.send();
                showShortToast(getString(R.string.set_success));
            } else if (param[0] == 0) {
                showShortToast(getString(R.string.set_fail));
            } else if (param[0] == 2) {
                showShortToast(getString(R.string.has_set));
            }
        } else if (fuc == 0x05 || fuc == 0x06) {
            stopProgressDialog();
            if (param[0] == 1) {
                showShortToast(getString(R.string.set_success));
            } else if (param[0] == 0) {
                showShortToast(getString(R.string.set_fail));
            } else if (param[0] == 2) {
                showShortToast(getString(R.string.has_set));
            }
        }

    }

    @Override
    public void receivedFail(byte fuc, String error) {
        stopProgressDialog();
        showShortToast(error);
        // Only a failed detail request swaps in the error view, and failed set commands just show
        // the toast.
        if (fuc == 1) {
            showErrorView();
        }

    }

    @Override
    public void bluetoothDisconnected(byte fuc) {
        // tvCodeName being non-null is used as the sign that the bound views still exist before
        // the error view is shown.
        if (tvCodeName != null) {
            showErrorView();
        }
        stopProgressDialog();
    }

    @OnClick(R.id.tv_copy)
    void setTv_copy() {
        // Does nothing when no device code has been decoded yet.
        if (TextUtils.isEmpty(tvCode.getText().toString())) {
            return;
        }
        // Uses the content clipboard on Honeycomb and newer, and the older text clipboard before
        // that. Both receive the plain code string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) getApplicationContext().
                    getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tvCode.getText().toString());
            cmb.getText();
        } else {
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) getApplicationContext().
                    getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tvCode.getText().toString());
            cmb.getText();
        }
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // A 200 ms vibration confirms the copy alongside the toast.
        vibrator.vibrate(200);
        showShortToast(getString(R.string.Has_copy_device_code));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        // The refresh is silently skipped unless isConnectBaby reports a connection, and no
        // progress dialog is shown in that case.
        if (BluetoothServer.getInstance().isConnectBaby()) {
            startProgressDialog(getString(R.string.getting_message), true);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();
        }
    }

    /**
     * Asks for exactly length space-separated bytes and sends them with the command chosen by id,
     * where id is the view id of the setting row.
     */
    private void showInputParamDialog(String title, int length, int id) {

        builder = new MDEditDialog.Builder(this)
                //设置显示的title
                .setTitleText(title)
                //设置显示的内容
                .setHintText(getString(R.string.please_input) + length + getString(R.string.byte_date_space_separation))
                .setHintTextColor(R.color.text_gray)
                //设置显示右按钮文字
                .setRightButtonText(getString(R.string.write_input))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                    @Override
                    public void clickLeftButton(View view, String editText) {
                        mMDEditDialog.dismiss();

                    }

                    @Override
                    public void clickRightButton(View view, String editText) {
                        mMDEditDialog.dismiss();
                        try {
                            // A parse exception only shows a toast here. The finally block then
                            // decides whether to stop.
                            param = HandleBluetoothDateConstants.getStringToByte(editText.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                            showShortToast(R.string.input_error);
                        } finally {
                            // Runs after both success and exception, and returns on a null result
                            // or a byte count other than length. For example, with length 1, input
                            // that parses to two bytes shows an input-error toast and is not sent.
                            if (param == null) {
                                showShortToast(R.string.input_error);
                                return;
                            } else {
                                if (param.length != length) {
                                    showShortToast(R.string.input_error);
                                    return;
                                }
                            }
                        }
                        sendCommand(param, id);
                    }
                });
        mMDEditDialog = new MDEditDialog(builder);
        mMDEditDialog.show();
    }

    /**
     * Maps a setting row's view id to its set command. An id with no matching case sends nothing.
     */
    private void sendCommand(byte[] param, int id) {
        startProgressDialog(false);
        switch (id) {
            case R.id.ll_language_type:
                setDeviceLanguageTypeCommand.send(param);
                setDeviceLanguageTypeCommand.setReceivedCommandListener(this);
                break;
            case R.id.ll_tv_prod_years:
                setProductionYearCommand.send(param);
                setProductionYearCommand.setReceivedCommandListener(this);
                break;
            case R.id.ll_distributor_code:
                setDistributorCodeCommand.send(param);
                setDistributorCodeCommand.setReceivedCommandListener(this);
                break;
            case R.id.ll_show_power_function:
                setPowerFunctionCommand.send(param);
                setPowerFunctionCommand.setReceivedCommandListener(this);
                break;
            case R.id.ll_lcd_brightness:
                setLcdBrightnessCommand.send(param);
                setLcdBrightnessCommand.setReceivedCommandListener(this);
                break;

        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // isPressed filters out programmatic setChecked calls from handDate, so only a user touch
        // sends a command.
        if (!compoundButton.isPressed()) {
            return;
        }
        startProgressDialog(true);
        switch (compoundButton.getId()) {
            case R.id.switch_audio:
                if (b) {
                    audioSatus = 0x01;
                    ll_audio_volume.setVisibility(View.VISIBLE);
                } else {
                    audioSatus = 0x00;
                    ll_audio_volume.setVisibility(View.GONE);
                }
                // The audio command always sends status and volume together, using audioVolume as
                // last set by the seek bar or the decoded reply.
                byte[] param = {audioSatus, audioVolume};
                setAudioStatusCommand.send(param);
                setAudioStatusCommand.setReceivedCommandListener(this);
                break;
            case R.id.switch_energy_saving:
                if (b) {
                    energySavingModel = 0x01;
                } else {
                    energySavingModel = 0x00;
                }
                byte[] param1 = {energySavingModel};
                setEnergySavingModelCommand.send(param1);
                setEnergySavingModelCommand.setReceivedCommandListener(this);
                break;
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        startProgressDialog(getString(R.string.getting_message), false);
        BluetoothServer.getInstance().getDeviceDetailCommand.send();
    }

    /**
     * The listener checks neither the from-user flag nor the seek bar state, so it also runs for
     * setProgress in handDate. It converts the percentage back to 0 to 255 with integer division.
     * For example, 100 gives 255, which the cast stores as byte -1 (0xFF), and 33 gives 8415 / 100
     * = 84.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        switch (seekBar.getId()) {
            case R.id.seekbar_audio_volume:
                tvAudioVolume.setText(i + "%");
                audioVolume = (byte) Integer.parseInt(df.format(((i * 255) / 100)));
                break;
            case R.id.seekbar_lcd:
                tvLcdBrightness.setText(i + "%");
                lcdBrightness = (byte) Integer.parseInt(df.format(((i * 255) / 100)));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Commands are sent once, when the drag ends, rather than on every progress change. They carry
     * the values onProgressChanged has just stored.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        startProgressDialog(true);
        switch (seekBar.getId()) {
            case R.id.seekbar_audio_volume:
                byte[] param = {audioSatus, audioVolume};
                setAudioStatusCommand.send(param);
                setAudioStatusCommand.setReceivedCommandListener(this);
                break;
            case R.id.seekbar_lcd:
                byte[] param1 = {lcdBrightness};
                setLcdBrightnessCommand.send(param1);
                setLcdBrightnessCommand.setReceivedCommandListener(this);
                break;
        }
    }
}
