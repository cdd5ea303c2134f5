/*
 * Drives a multi-file firmware update of a connected device over Bluetooth or an OTG link. Device
 * details arrive in receivedSuccess under function byte 0x01 and are sent to the server by
 * getDate. The returned FirmwareListEntity is then walked by download, group by group (sort) and
 * file by file (position). Each downloaded file goes through clear (erase or SD open), writeDevice
 * and the packet-ack loop, and then startUpdateDevice sends a finishing command for the file's
 * type; that command's ack advances position and calls download again. All progress lives in
 * shared fields such as sort, position, times, sendLocation and contents, so each step depends on
 * the previous ack having updated them; failures converge on handFail.
 */
package com.draratro.jmd.ui.device.activity;

import android.Manifest;
import android.app.Service;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingFileTip;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.compressorutils.FileUtil;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.FirmwareEntity;
import com.draratro.jmd.bean.FirmwareListEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.RequestBootStm32UpdateCommand;
import com.draratro.jmd.bluetooth.command.RequestCheckSdCommand;
import com.draratro.jmd.bluetooth.command.RequestControlSdCommand;
import com.draratro.jmd.bluetooth.command.RequestDeviceShowBluetoothCommand;
import com.draratro.jmd.bluetooth.command.RequestFirmwareUpdateCommand;
import com.draratro.jmd.bluetooth.command.RequestFpgaUpdateCommand;
import com.draratro.jmd.bluetooth.command.RequestQuickClearCommand;
import com.draratro.jmd.bluetooth.command.RequestRestartCommand;
import com.draratro.jmd.bluetooth.command.RequestUpdateFlashDateCommand;
import com.draratro.jmd.bluetooth.command.SendQuickFlashCommand;
import com.draratro.jmd.bluetooth.command.SendQuickSdCommand;
import com.draratro.jmd.bluetooth.command.SendSdDateInitMachineCommand;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.jmd.utils.NumberUtils;
import com.draratro.jmd.utils.ViewUtils;
import com.draratro.jmd.widget.CustomPopWindow;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * 设备更新界面
 */
public class DeviceUpdateActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {


    /**
     * Shows the total number of firmware files counted by updateView.
     */
    @BindView(R.id.tv_tes)
    TextView textDes;

    /**
     * downRemote compares this button's text with the connect label to decide between reloading
     * device details and starting the update; receivedSuccess switches it to the start label once
     * details are known.
     */
    @BindView(R.id.download_btn)
    Button mDownloadProgressButton;

    /**
     * Marks that the server offered files; it is hidden again when the update completes or
     * restarts the device.
     */
    @BindView(R.id.im_new)
    ImageView im_new;

    @BindView(R.id.image)
    ImageView image;

    /**
     * Panel holding the progress tip; visible while updating, hidden when the device is up to date
     * or after success.
     */
    @BindView(R.id.ll_update)
    LinearLayout rlUpdate;

    @BindView(R.id.root_update)
    RelativeLayout root_update;

    /**
     * Server version block; hidden while an update runs and shown again by handFail or on
     * completion.
     */
    @BindView(R.id.ll_server_info)
    RelativeLayout ll_server_info;

    /**
     * Up-to-date and success panel; updateView fades it in when the server lists no files.
     */
    @BindView(R.id.ll_not_update)
    LinearLayout llNotUpdate;

    @BindView(R.id.tv_not_update_tip)
    TextView tvNotUpdateTip;

    /*显示设备当前版本*/
    @BindView(R.id.tv_version_code)
    TextView tvVersionCodeNun;

    /*显示服务器上版本*/
    @BindView(R.id.tv_new_version_code)
    TextView tvNewVersionCode;

    /*显示服务器上版本更新信息*/
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;
    /**
     * Receives every status and percentage message through appendLog.
     */
    @BindView(R.id.loadedTip)
    LoadingFileTip loadedTip;


    /*修复更新码Builder*/
    private MDEditDialog.Builder edBuilder;

    /*修复更新码dialog*/
    private MDEditDialog mMDEditDialog;

    /* 语言类型*/
    private String languageType;

    /*系统版本*/
    private String systemVersion;

    /*系统主题*/
    private String theme;

    /**
     * Stride in bytes between write packets inside contents, and the size below which a file goes
     * out as a single packet.
     */
    public int DATE_SIZE = 1024;
    /**
     * sendLocation is the offset of the next packet in contents, length is the byte count of the
     * packet being sent, and times is how many packets remain after the current ack; writeDevice
     * sets all three and the ack handlers consume them.
     */
    private int sendLocation,
            length, times;


    /*更新文件存放路径*/
    private String fileName;

    /**
     * Whole downloaded file. Bytes counted back from its end (length-12 up to length-3) feed the
     * erase, SD control and SD check commands, while only the first contents.length - 48 bytes are
     * written.
     */
    private byte[] contents;

    /*升级的类型 0x01 升级固件版本 0x03 升级SD卡内的固件*/
    private int type = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_update;
    }

    /**
     * No presenter is used; all logic lives in this activity.
     */
    @Override
    public void initPresenter() {

    }

    /**
     * Asks for storage write access before downloading; when it is already granted this goes
     * straight to downRemote, otherwise request code 1 routes the answer to
     * onRequestPermissionsResult.
     */
    private void checkPermission() {
        int permissions = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissions != PackageManager.PERMISSION_GRANTED) {
            // The rationale toast only adds a hint; the request is made in both cases.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showShortToast(getString(R.string.please_give_power));
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            downRemote();
        }
    }

    /**
     * Either reloads device details or starts the update, depending on the button label.
     */
    private void downRemote() {
        // The label still reads the connect text until receivedSuccess for 0x01 replaces it, so
        // this branch retries fetching details instead of updating without a known version.
        if (mDownloadProgressButton.getText().toString().equals(getString(R.string.connect_draratro))) {
            if (BluetoothServer.getInstance().isConnectBaby()) {
                startProgressDialog(getString(R.string.getting_message), true);
                BluetoothServer.getInstance().getDeviceDetailCommand.send();
            }
        } else {
            startProgressDialog(true);
            // Reset to -1 because the 0x14 ack increments sort before the first download, which
            // makes the first group index 0.
            sort = -1;
            isUpdating = true;
            mDownloadProgressButton.setVisibility(View.GONE);
            ll_server_info.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            rlUpdate.setVisibility(View.VISIBLE);
            llNotUpdate.setVisibility(View.GONE);
            requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
            // Sends 0x01 to the display command; its ack, function byte 0x14 in receivedSuccess,
            // is what actually starts downloading.
            requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x01});
            RxBus.getInstance().post("startUpdate", true);
            // Counts files from 1 across all groups and supplies the ordinal shown in progress
            // messages.
            fileNowNum = 1;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one used by checkPermission; downRemote runs here whatever
        // grantResults contains.
        if (requestCode == 1) {
            downRemote();
        }
    }

    /**
     * Reloads device details whenever the base activity refreshes, provided a device is connected.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (BluetoothServer.getInstance().isConnectBaby()) {
            startProgressDialog(getString(R.string.getting_message), true);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();
        }
    }

    /**
     * Asks the server for a repair package matching the entered code. On code 601 it loads the
     * returned list and starts the update at once with the same view changes and display command
     * as downRemote, without the start button being pressed.
     */
    void getFixData(String updateCode) {
        // On the 601 path this dialog stays open until receivedSuccess stops it when the first ack
        // arrives.
        startProgressDialog(true);
        JMDHttpClient.getDeviceEditionD2_Version(languageType, systemVersion, updateCode, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse bean) {
                // A server failure aborts through handFail, which also closes the device display.
                stopProgressDialog();
                handFail(getString(R.string.Server_exception_check_after_network_retry));
                ViewUtils.fadeOut(llNotUpdate);
            }

            @Override
            public void onSuccess(JMDResponse bean) {


                // Only code 601 starts the repair; any code other than 609 falls through to a
                // not-found toast.
                if (bean.getError_code() == 601) {
                    // Replaces versionEntity, so download walks the repair list instead of the
                    // regular one.
                    versionEntity = JSON.parseObject(bean.getContentData().toString(), FirmwareListEntity.class);
                    im_new.setVisibility(View.VISIBLE);
                    ViewUtils.fadeIn(im_new);
                    updateView(versionEntity);
                    sort = -1;
                    isUpdating = true;
                    mDownloadProgressButton.setVisibility(View.GONE);
                    ll_server_info.setVisibility(View.GONE);
                    loadedTip.setVisibility(View.VISIBLE);
                    rlUpdate.setVisibility(View.VISIBLE);
                    llNotUpdate.setVisibility(View.GONE);
                    requestDeviceShowBluetoothCommand.setReceivedCommandListener(DeviceUpdateActivity.this);
                    requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x01});
                    fileNowNum = 1;
                } else if (bean.getError_code() == 609) {
                    // Code 609 only retitles the existing alert and shows a toast, leaving update
                    // state untouched.
                    sweetAlertDialog.changeAlertType(1);
                    sweetAlertDialog.setTitleText(getString(R.string.update_code_no_exist));
                    showShortToast(getString(R.string.update_code_no_exist));
                } else {
                    stopProgressDialog();
                    showShortToast(getString(R.string.Can_not_find_the_corresponding_upgrade_file));
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                e.printStackTrace();
                showErrorView(getString(R.string.net_error));
                ViewUtils.fadeOut(llNotUpdate);
            }
        });
    }

    /**
     * Sets up the title-bar actions, the RxBus subscriptions and the skin hooks. It then requests
     * device details if a supported link is running and registers this activity as the detail
     * listener.
     */
    @Override
    public void initView() {
        setTitle(R.string.title_update);
        ntbTitle.setRightTitle("FIX");
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The FIX dialog opens only when a link is running and either OTG is active or the
                // Bluetooth device name contains the expected marker; otherwise the tap does
                // nothing.
                if ((BluetoothServer.getInstance().isRunning || OtgServer.getInstance().isRunning)
                        && (BluetoothServer.getInstance().connectDevDetail.getName().contains("DraraTro") || OtgServer.getInstance().isRunning)) {

                    /** 创建对象*/
                    edBuilder = new MDEditDialog.Builder(mContext)
                            /** 设置标题*/
                            .setTitleText(getString(R.string.tip))
                            /** 设置提示文字（hint）*/
                            .setHintText(getString(R.string.please_input_update_code))
                            /** 设置提示文字颜色（hint color）*/
                            .setHintTextColor(R.color.text_gray)
                            /** 设置右边确定文字*/
                            .setRightButtonText(getString(R.string.confirm))
                            /** 设置左边取消文字*/
                            .setLeftButtonText(getString(R.string.cancel))
                            /** 设置监听*/
                            .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                                @Override
                                public void clickLeftButton(View view, String editTextData) {
                                    //取消
                                    mMDEditDialog.dismiss();
                                }

                                @Override
                                public void clickRightButton(View view, String editTextData) {
                                    //确定
                                    if (StringUtils.isEmpty(editTextData)) {
                                        showShortToast(R.string.please_input_update_code);
                                    } else {
                                        mMDEditDialog.dismiss();
                                        getFixData(editTextData);
                                    }
                                }
                            });
                    //设置显示
                    mMDEditDialog = edBuilder.build();
                    mMDEditDialog.show();

                }
            }
        });

        // Keeps the screen on for the whole time the activity is visible, which covers long file
        // transfers.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ntbTitle.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a synthetic back key-down event, so the title-bar arrow goes through the
                // same onKeyDown logic, including the quit dialog during an update.
                KeyEvent event = null;
                event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                DeviceUpdateActivity.this.onKeyDown(KeyEvent.KEYCODE_BACK, event);
            }
        });
        // getDate posts the server version and tips on this channel.
        mRxManager.on("get_update_info", new Action1<Map<String, String>>() {
            @Override
            public void call(Map<String, String> dataMap) {
                tvNewVersionCode.setText(dataMap.get("version"));
                tvUpdateTip.setText(dataMap.get("update_tip"));
            }
        });
        // download posts the new device version on this channel after all groups finish.
        mRxManager.on("update_success_info", new Action1<String>() {
            @Override
            public void call(String bean) {
                tvVersionCodeNun.setText(bean);
            }
        });
        dynamicAddSkinEnableView(root_update, "background", R.color.alp_colorPrimary);
        dynamicAddSkinEnableView(mDownloadProgressButton, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(image, "background", R.drawable.ic_happy);
        dynamicAddSkinEnableView(tvNotUpdateTip, "textColor", R.color.colorPrimary);
        // OTG takes precedence, but in both cases details are requested through the Bluetooth
        // server's command object.
        if (OtgServer.getInstance().isRunning) {
            startProgressDialog(getString(R.string.getting_message), true);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();
        } else if (BluetoothServer.getInstance().isRunning) {
            // Over Bluetooth only devices whose name contains the marker are queried; others get a
            // toast and no request.
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("DraraTro")) {
                startProgressDialog(getString(R.string.getting_message), true);
                BluetoothServer.getInstance().getDeviceDetailCommand.send();
            } else {
                ToastUtils.showShort(R.string.no_draratro_please_connect_draratro);
            }
        } else {

            ToastUtils.showShort(R.string.please_connect_draratro);


        }
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(this);

    }


    /**
     * Each command object is created once and kept, so receivedSuccess can match incoming acks
     * against its getFucByte value.
     */
    private RequestDeviceShowBluetoothCommand requestDeviceShowBluetoothCommand = new RequestDeviceShowBluetoothCommand();
    private RequestFirmwareUpdateCommand requestFirmwareUpdateCommand = new RequestFirmwareUpdateCommand();
    private RequestUpdateFlashDateCommand requestUpdateFlashDateCommand = new RequestUpdateFlashDateCommand();
    private SendSdDateInitMachineCommand sendSdDateInitMachineCommand = new SendSdDateInitMachineCommand();
    private RequestRestartCommand requestRestartCommand = new RequestRestartCommand();
    private RequestControlSdCommand requestControlSdCommand = new RequestControlSdCommand();
    private RequestCheckSdCommand requestCheckSdCommand = new RequestCheckSdCommand();
    private SendQuickSdCommand sendQuickSdCommand = new SendQuickSdCommand();
    private SendQuickFlashCommand sendQuickFlashCommand = new SendQuickFlashCommand();
    private RequestFpgaUpdateCommand requestFpgaUpdateCommand = new RequestFpgaUpdateCommand();
    private RequestQuickClearCommand requestQuickClearCommand = new RequestQuickClearCommand();
    /**
     * Last packet written, kept so that a 0 ack can resend exactly the same bytes.
     */
    private byte[] param;

    /**
     * Index of the next file within the current group, versionEntity.getContentData().get(sort).
     */
    private int position = 0;
    /**
     * Index of the current group. It stays -1 until the 0x14 ack, so download must not run before
     * that ack.
     */
    private int sort = -1;
    private int fileNowNum;
    /**
     * Firmware list from the server; while it is null or empty, download does nothing.
     */
    private FirmwareListEntity versionEntity;
    /**
     * Number of bytes of contents to write, the total minus 48; progress percentages are
     * sendLocation divided by this value.
     */
    private int contentLength;
    /*是否正在更新*/
    private boolean isUpdating = false;
    /**
     * Sum of file URLs across all groups, computed by updateView.
     */
    private int fileCount = 0;
    /**
     * Set by showRestartDialog; together with isUpdating it makes bluetoothDisconnected treat a
     * drop as the expected restart.
     */
    private boolean isRestart = false;

    /**
     * Clears the singletons' references to this activity's commands, to the download listener and
     * to the detail listener, so later transport or download events no longer reach it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
        DownloadUtil.getInstance().listener = null;
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(null);
    }

    /**
     * 命令回执
     *
     * @param fucByte function type
     * @param data    backdate
     */
    @Override
    public void receivedSuccess(byte fucByte, byte... data) {
        // Central dispatcher for the acks of every command this activity sends. The branch is
        // chosen by fucByte, and in most branches data[0] is the status; each branch either
        // advances the update or ends it through handFail. The progress dialog is stopped for
        // every ack.
        stopProgressDialog();
        if (fucByte == (byte) 0x01) {
            // Device info layout: the language comes from byte 0, the theme from offset 4 and the
            // version as ASCII from offset 33; getDate later sends all three as query parameters.
            languageType = HandleBluetoothDateConstants.getHexString(data, 0, 1).trim();
            systemVersion = HandleBluetoothDateConstants.bytesToAscii(data, 33, 4);
            tvVersionCodeNun.setText(systemVersion);
            theme = HandleBluetoothDateConstants.getHexString(data, 4, 8);
            hideErrorView();
            mDownloadProgressButton.setText(R.string.start_update);
            getDate();
        } else if (fucByte == (byte) 0x0f || fucByte == (byte) 0x15) {
            // For type 9 the completion ack is followed by a boot update command, and that
            // command's ack is what moves on to the next file.
            if (type == 0x09) {
                requestBootStm32UpdateCommand.send();
                requestBootStm32UpdateCommand.setReceivedCommandListener(this);
            } else {
                handUpdateSuccess(data);
            }
        } else if (fucByte == (byte) 0x14) {
            // Ignored unless an update was started, so a stray 0x14 after quitting has no effect.
            if (isUpdating) {
                stopProgressDialog();
                if (data[0] == 1) {//open cmd section success
                    //开始下载
                    sort++;
                    position = 0;
                    download();
                } else {
                    handFail(getString(R.string.show_update_panel_fail));
                }
            }
        } else if (fucByte == sendQuickFlashCommand.getFucByte() || fucByte == sendSdDateInitMachineCommand.getFucByte()) {//写指令回执

            // Flash write packets and the SD init command share this path; status 1 moves on to
            // the next packet.
            if (data[0] == 1) {
                handWriteSuccess(fucByte, data);
            } else {

                // Status 0 resends the same param without changing times or sendLocation; this
                // path keeps no retry counter.
                if (data[0] == 0) {//重发
                    if (OtgServer.getInstance().isRunning) {
                        OtgServer.getInstance().write(param);
                    } else {
                        BluetoothServer.getInstance().write(param);
                    }
                } else if (data[0] == 2) {//设备内存申请失败,请重试
                    handFail(getString(R.string.operation_failed_reason) + getString(R.string.device_application_memory_failure));
                } else if (data[0] == 3) {//写入数据长度发生错误
                    handFail(getString(R.string.operation_failed_reason) + getString(R.string.brush_into_data_length_error));
                }
            }
        } else if (fucByte == requestQuickClearCommand.getFucByte()) {
            stopProgressDialog();
            // Erase ack: only status 1 continues, into writeDevice, while 0, 2, 3 and 4 abort with
            // matching messages.
            if (data[0] == 0) {//擦除失败
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_fail));
            } else if (data[0] == 1) {//擦除成功
                writeDevice();
            } else if (data[0] == 2) {//擦除flash失败
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_flash_error));
            } else if (data[0] == 3) {//擦除长度失败
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_lenth_error));
            } else if (data[0] == 4) {//擦除地址超过范围
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_address_over));
            }
        } else if (fucByte == requestControlSdCommand.getFucByte()) {
            // The SD control command is sent before writing (isUdatingSd true), after writing
            // (false) and by handFail (not updating), and this branch separates the three cases.
            if (data[0] == 0) {//表示操作失败
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.request_function_error));
            } else if (data[0] == 1) {//表示操作成功
                if (isUpdating) {
                    // Before writing, clear sent the open request with flag 0x01, so writing can
                    // begin.
                    if (isUdatingSd) {
                        writeDevice();
                    } else {
                        // After writing, versions that compare at or above "2.01" as strings (for
                        // example "2.10") first get a check built from ten trailing bytes; lower
                        // versions go straight to the next file.
                        if (systemVersion.compareTo("2.01") >= 0) {
                            byte[] sdFile = new byte[10];
                            sdFile[0] = contents[contents.length - 12];
                            sdFile[1] = contents[contents.length - 11];
                            sdFile[2] = contents[contents.length - 10];
                            sdFile[3] = contents[contents.length - 9];
                            sdFile[4] = contents[contents.length - 8];
                            sdFile[5] = contents[contents.length - 7];
                            sdFile[6] = contents[contents.length - 6];
                            sdFile[7] = contents[contents.length - 5];
                            sdFile[8] = contents[contents.length - 4];
                            sdFile[9] = contents[contents.length - 3];
                            requestCheckSdCommand.send(sdFile);
                            requestCheckSdCommand.setReceivedCommandListener(this);
                        } else {
                            position++;
                            fileNowNum++;
                            download();
                        }
                    }

                } else {
                    // Reached after handFail released the SD side; it closes the device display
                    // with 0x00, matching the non-SD path of handFail.
                    requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
                    requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x00});
                }
            }
        } else if (fucByte == sendQuickSdCommand.getFucByte()) {
            // A successful SD packet ack restores the retry budget to 5 and sends the next packet.
            if (data[0] == 1) {//接收成功
                sdtime = 5;
                handSdWriteSuccess();
            } else if (data[0] == 0) {//错误，重新请求重发
                // Starting from 5, four resends are attempted; the fifth consecutive 0 ack brings
                // sdtime to 0 and aborts.
                sdtime--;
                if (sdtime == 0) {
                    handFail(getString(R.string.operation_failed_reason) + getString(R.string.time_out));
                } else {
                    if (OtgServer.getInstance().isRunning) {
                        OtgServer.getInstance().write(param);
                    } else {
                        BluetoothServer.getInstance().write(param);
                    }
                }

            }

        } else if (fucByte == requestCheckSdCommand.getFucByte()) {
            // Result of the post-write SD check; status 1 continues with the next file.
            if (data[0] == 1) {
                position++;
                fileNowNum++;
                download();
            } else if (data[0] == 0) {
                handFail(getString(R.string.update_fail_info));
            }
        } else if (fucByte == requestBootStm32UpdateCommand.getFucByte()) {
            // Boot update ack for type 9 files; on failure the raw status value is appended to the
            // message.
            if (data[0] == 1) {
                appendLog(getString(R.string.update_success));
                position++;
                fileNowNum++;
                download();
            }else {
                handFail(getString(R.string.update_stm32_boot_error)+data[0]);
            }

        } else if (requestFpgaUpdateCommand.getFucByte() == fucByte) {
            // FPGA update ack; status 1 continues with the next file.
            if (data[0]==1){
                appendLog(getString(R.string.update_success));
                position++;
                fileNowNum++;
                download();
            }else {
                handFail("fpga升级效验失败");
            }
        }

    }

    /**
     * Runs after the last write ack and sends the finishing command for the current file's type.
     * Each branch ends in an ack that calls download for the next file, except type 2, which
     * advances immediately.
     */
    private void startUpdateDevice() {

        if (type == 1 || type == 9) {
            // Types 1 and 9 send update parameters derived from the whole file.
            byte[] params = HandleBluetoothDateConstants.getUpdateParam(contents);
            requestFirmwareUpdateCommand.send(params);
            requestFirmwareUpdateCommand.setReceivedCommandListener(this);
        } else if (type == 2) {
            appendLog(getString(R.string.update_success));
            position++;
            fileNowNum++;
            download();
        } else if (type == 3) {
            // Type 3 closes the SD session with flag 0x00 and the same four trailing bytes used to
            // open it; clearing isUdatingSd sends its ack down the post-write branch.
            isUdatingSd = false;
            byte[] sdFile = new byte[5];
            sdFile[0] = 0x00;
            sdFile[1] = contents[contents.length - 12];
            sdFile[2] = contents[contents.length - 11];
            sdFile[3] = contents[contents.length - 10];
            sdFile[4] = contents[contents.length - 9];
            requestControlSdCommand.send(sdFile);
            requestControlSdCommand.setReceivedCommandListener(this);
        } else {
            // Any other type sends flash update parameters with a leading 0x00.
            byte[] btUpdateFlash = HandleBluetoothDateConstants.getUpdateFlashParam(0x00, contents);
            requestUpdateFlashDateCommand.send(btUpdateFlash);
            requestUpdateFlashDateCommand.setReceivedCommandListener(this);
        }
    }


    /**
     * Starts sending contents in packets expected every DATE_SIZE bytes; each packet's size is the
     * big-endian value in its bytes 1 and 2 plus 3. For example, bytes 0x04 and 0x00 give 4*256 +
     * 0 + 3 = 1027.
     */
    private void writeDevice() {
        appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
        // The last 48 bytes are never written; the trailing bytes read by clear lie inside them.
        contentLength = (contents.length - 48);
        LogUtils.e("测试写入长度", contentLength + "字节");
        length = (contents[1] & 0xFF) * 256 + (contents[2] & 0xFF) + 3;
        sendLocation = 0;
        // Type 3 files use the SD write command and all other types the flash write command. The
        // chosen command is set on the active transport, with this activity as its listener.
        if (type == 3) {
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().abstractCommand = sendQuickSdCommand;
            } else {
                BluetoothServer.getInstance().abstractCommand = sendQuickSdCommand;
            }

            sendQuickSdCommand.setReceivedCommandListener(this);
        } else {
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().abstractCommand = sendQuickFlashCommand;

            } else {
                BluetoothServer.getInstance().abstractCommand = sendQuickFlashCommand;
            }
            sendQuickFlashCommand.setReceivedCommandListener(this);
        }
        // A short file goes out as one packet; sendLocation jumps to contentLength and times
        // becomes 0, so the next ack calls startUpdateDevice.
        if (contentLength < DATE_SIZE) {
            param = Arrays.copyOfRange(contents, 0, length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = contentLength;
            times = 0;
        } else {
            // Example: contents.length 4144 gives contentLength 4096, so times = 4096/1024 - 1 = 3
            // packets follow this first one at offset 0.
            sendLocation = DATE_SIZE;
            param = Arrays.copyOfRange(contents, 0, length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            times = (contentLength / DATE_SIZE);
            times = times - 1;
        }
    }

    /**
     * 写入回执
     *
     * @param data 回执
     */
    private void handWriteSuccess(byte fucByte, byte[] data) {
        // Sends the next packet after each successful flash write ack and counts times down. With
        // contentLength 4096 and times 3, two acks send offsets 1024 (50.0%) and 2048 (75.0%), the
        // next sends offset 3072 in the last-packet branch (100.0%), and the ack after that, with
        // times 0, calls startUpdateDevice.
        if (times == 0) {
            LogUtils.e("测试写入成功", "飒飒");
            appendLog(getString(R.string.update_files) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
            startUpdateDevice();
        } else {
            if (times > 1) {
                // Middle packets reuse the length read from the first packet.
                param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
                if (OtgServer.getInstance().isRunning) {
                    OtgServer.getInstance().write(param);
                } else {
                    BluetoothServer.getInstance().write(param);
                }
                sendLocation += DATE_SIZE;
                BigDecimal baseBigDecimal = new BigDecimal(((float) sendLocation / contentLength) * 100);
                // The percentage is computed as a float and then rounded half-up to one decimal,
                // so 3072/4096 gives 75.0.
                baseBigDecimal = baseBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + baseBigDecimal.doubleValue() + "%");
                times--;
            } else {
                // The last packet reads its own size from its header at sendLocation, since it can
                // differ from the first.
                length = (contents[sendLocation + 1] & 0xFF) * 256 + (contents[sendLocation + 2] & 0xFF) + 3;
                param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
                if (OtgServer.getInstance().isRunning) {
                    OtgServer.getInstance().write(param);
                } else {
                    BluetoothServer.getInstance().write(param);
                }
                sendLocation = contentLength;
                times--;
                BigDecimal baseBigDecimal = new BigDecimal(((float) sendLocation / contentLength) * 100);
                baseBigDecimal = baseBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + baseBigDecimal.doubleValue() + "%");
            }
        }
    }

    /**
     * 写入回执
     */
    void handSdWriteSuccess() {
        // Same packet stepping as handWriteSuccess, driven by SD write acks; it updates times,
        // sendLocation, length and param in the same way.
        if (times == 0) {
            LogUtils.e("测试写入成功", "飒飒");
            appendLog(getString(R.string.update_files) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
            startUpdateDevice();
        } else {
            if (times > 1) {
                param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
                if (OtgServer.getInstance().isRunning) {
                    OtgServer.getInstance().write(param);
                } else {
                    BluetoothServer.getInstance().write(param);
                }
                sendLocation += DATE_SIZE;
                BigDecimal baseBigDecimal = new BigDecimal(((float) sendLocation / contentLength) * 100);
                baseBigDecimal = baseBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) +
                        getString(R.string.update_file_ing) + " " + baseBigDecimal.doubleValue() + "%");
                times--;
            } else {
                length = (contents[sendLocation + 1] & 0xFF) * 256 + (contents[sendLocation + 2] & 0xFF) + 3;
                param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
                if (OtgServer.getInstance().isRunning) {
                    OtgServer.getInstance().write(param);
                } else {
                    BluetoothServer.getInstance().write(param);
                }
                sendLocation = contentLength;
                times--;
                BigDecimal baseBigDecimal = new BigDecimal(((float) sendLocation / contentLength) * 100);
                baseBigDecimal = baseBigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
                appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + baseBigDecimal.doubleValue() + "%");
            }
        }
    }

    /**
     * 处理升级回执
     *
     * @param bean 返回
     */
    private void handUpdateSuccess(byte[] bean) {
        // Reads the status of the finishing step: 1 advances position and fileNowNum and
        // continues, while 0, 2 and 3 abort with their messages. Any other value leaves the flow
        // waiting.
        if (bean[0] == 1) {
            appendLog(getString(R.string.update_success));
            position++;
            fileNowNum++;
            download();
        } else if (bean[0] == 0) {
            handFail(getString(R.string.update_fail_info));
        } else if (bean[0] == 2) {
            handFail(getString(R.string.Data_length_error));
        } else if (bean[0] == 3) {
            handFail(getString(R.string.Verification_address_error_can_not_determine_the_type_of_firmware));
        }
    }

    /**
     * A failed device-details request (0x01) only shows the error view. Any other failure aborts
     * the update through handFail, and exceptions thrown there are swallowed.
     */
    @Override
    public void receivedFail(byte fucByte, String backData) {
        if (fucByte == (byte) 0x01) {
            stopProgressDialog();
            showErrorView(backData);
            showShortToast(backData);
        } else {
            try {
                handFail(getString(R.string.operation_failed_reason) + backData);
            } catch (Exception e) {

            }
        }


    }

    /**
     * A drop while both isUpdating and isRestart are set counts as the expected restart: times is
     * cleared and reconnection is reported. Any other drop shows the connection error alert.
     */
    @Override
    public void bluetoothDisconnected(byte data) {
        stopProgressDialog();
        if (isUpdating && isRestart) {
            times = 0;
            appendLog(getString(R.string.restart_success));
            appendLog(getString(R.string.Reconnection));
        } else {
            sweetAlertDialog.changeAlertType(1);
            sweetAlertDialog.setTitleText(getString(R.string.blueconnect_exception_please_exit_reply));
            sweetAlertDialog.show();
            ViewUtils.fadeOut(llNotUpdate);
        }
    }

    /**
     * Back during an update asks whether to continue in the background; otherwise it posts
     * finishUpdate and closes. The method returns true for every key, so no key reaches the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isUpdating) {
                showQuitDialog();
            } else {
                RxBus.getInstance().post("finishUpdate", true);
                finish();
            }
            return true;
        }
        return true;
    }

    /**
     * 设置update窗体
     *
     * @param entity 固件列表
     */
    private void updateView(FirmwareListEntity entity) {
        // Counts all file URLs over all groups. Zero shows the up-to-date panel; any other count
        // is displayed and the panel hidden.
        fileCount = 0;
        for (FirmwareEntity bean : entity.getContentData()) {
            fileCount += bean.getFileUrls().size();
        }
        if (fileCount != 0) {
            textDes.setText(fileCount + "");
            ViewUtils.fadeOut(llNotUpdate);
        } else {
            ViewUtils.fadeIn(llNotUpdate);
        }
    }

    /**
     * Queries the server with the language, version and theme read from the device, and posts the
     * result to the views through get_update_info.
     */
    private void getDate() {
        startProgressDialog(true);
        JMDHttpClient.getUpdateVersionByVersions(languageType, systemVersion, theme, "0", "", new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse bean) {
                stopProgressDialog();
                handFail(getString(R.string.Server_exception_check_after_network_retry));
                ViewUtils.fadeOut(llNotUpdate);
            }

            @Override
            public void onSuccess(JMDResponse bean) {
                stopProgressDialog();
                // Codes 601, 604 and 605 are all treated as an update being available, 603 as
                // already current, and any other code as an error that displays the code.
                if (bean.getError_code() == 601 || bean.getError_code() == 604 || bean.getError_code() == 605) {
                    versionEntity = JSON.parseObject(bean.getContentData().toString(), FirmwareListEntity.class);

                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("update_tip", versionEntity.getVtips());
                    dataMap.put("version", versionEntity.getVersion());
                    RxBus.getInstance().post("get_update_info", dataMap);

                    im_new.setVisibility(View.VISIBLE);
                    ViewUtils.fadeIn(im_new);
                    updateView(versionEntity);
                } else if (bean.getError_code() == 603) {
                    ViewUtils.fadeOut(im_new);
                    ViewUtils.fadeIn(llNotUpdate);
                    ViewUtils.fadeOut(rlUpdate);
                    ViewUtils.fadeIn(ll_server_info);
                    tvNotUpdateTip.setText(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);
                    ViewUtils.fadeOut(mDownloadProgressButton);
                    showShortToast(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);

                    Map<String, String> dataMap = new HashMap<>();
                    String vtips = "";
                    // The 603 reply's content is optional; vtips stays empty unless the JSON holds
                    // that key.
                    if (null != bean.getContentData()) {
                        JSONObject jsonObject = JSON.parseObject((bean.getContentData().toString()));
                        if (jsonObject.containsKey("vtips")) {
                            vtips = jsonObject.getString("vtips");
                        }
                    }
                    dataMap.put("update_tip", vtips);
                    dataMap.put("version", systemVersion);
                    RxBus.getInstance().post("get_update_info", dataMap);
                    // Also reports an upgrade result carrying the current version.
                    getUpgradeResult();
                } else {
                    showShortToast(getString(R.string.Can_not_find_the_corresponding_upgrade_file));
                    showErrorView(getString(R.string.Can_not_find_the_corresponding_upgrade_file) + bean.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                e.printStackTrace();
                showErrorView(getString(R.string.net_error));
                ViewUtils.fadeOut(llNotUpdate);
            }
        });
    }

    /**
     * Drives the file loop and is re-entered after each file, after an empty entry, at the end of
     * a group and from the retry dialog. Once sort passes the last group, the whole update
     * completes. Once position passes a group's last file, the device restarts or the next group
     * begins. Otherwise the file at sort and position is downloaded and handed to clear.
     */
    public void download() {

        //升级完成
        if (null != versionEntity && versionEntity.getContentData().size() != 0) {
            // Completion stores the update flag, vibrates, clears isUpdating and adopts the server
            // version as the device version.
            if (sort >= versionEntity.getContentData().size()) {
                getUpgradeResult();
                BaseApplication.getAppContext().getSharedPreferences("update", MODE_PRIVATE).edit().putBoolean("update", true).apply();
                Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                vibrator.vibrate(1000);
                isUpdating = false;
                systemVersion = versionEntity.getVersion();
                RxBus.getInstance().post("update_success_info", systemVersion);
                // Without a final reboot, this branch shows success, closes the device display
                // with 0x00 and deletes the downloads; otherwise showRestartDialog does the
                // equivalent work.
                if (versionEntity.getIsReboot() == 0) {
                    showLongToast(getString(R.string.Congratulations_the_has_been_successfully_upgraded));
                    tvNotUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + systemVersion);
                    llNotUpdate.setVisibility(View.VISIBLE);
                    loadedTip.setVisibility(View.GONE);

                    im_new.setVisibility(View.GONE);
                    ll_server_info.setVisibility(View.VISIBLE);
                    rlUpdate.setVisibility(View.GONE);
                    RxBus.getInstance().post("finishUpdate", true);
                    requestDeviceShowBluetoothCommand.setReceivedCommandListener(DeviceUpdateActivity.this);
                    requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x00});
                    // The download directory is removed here and in showRestartDialog; failures
                    // leave it in place.
                    File file = new File(SystemConstants.firmUpdatePath);
                    if (file.exists()) {
                        try {
                            FileUtils.deleteFileOrDirectory(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    appendLog(getString(R.string.Start_restarting_the_device));
                    showRestartDialog();
                }
            } else if (position >= versionEntity.getContentData().get(sort).getFileUrls().size()) {
                // A group with a nonzero reboot flag triggers a restart here; showRestartDialog
                // does not call download again.
                if (versionEntity.getContentData().get(sort).getIsReboot() != 0) {

                    appendLog(getString(R.string.device_restarting));
                    showRestartDialog();
                } else {
                    sort++;
                    position = 0;
                    download();
                }
            } else if (versionEntity.getContentData().get(sort).getFileUrls().get(position) == null
                    || "".equals(versionEntity.getContentData().get(sort).getFileUrls().get(position))) {
                position++;
                fileNowNum++;
                download();
            } else {
                appendLog(getString(R.string.down_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
                // type is read from the group before downloading, so clear, writeDevice and
                // startUpdateDevice all branch on the current group's type.
                type = versionEntity.getContentData().get(sort).getType();
                DownloadUtil.getInstance().download(versionEntity.getContentData().get(sort).getFileUrls().get(position).getUrl(), SystemConstants.firmUpdatePath, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(String path) {
                        fileName = path;
                        clear();
                    }

                    @Override
                    public void onDownloading(int progress) {
                        appendLog(getString(R.string.down_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + progress + "%");
                    }

                    @Override
                    public void onDownloadFailed() {
                        // A failed download leaves sort and position unchanged, so the retry
                        // button re-downloads the same file.
                        showRetodo();
                        showShortToast(getString(R.string.download_fail));
                    }
                });
            }
        }
    }


    /**
     * Remaining resends for an SD packet; each successful SD ack resets it to 5.
     */
    private int sdtime = 5;//重试次数

    /**
     * True between opening the SD session in clear and closing it in startUpdateDevice; it decides
     * which branch an SD control ack takes.
     */
    private boolean isUdatingSd = false;

    /**
     * Sent only for type 9 files, after their completion ack.
     */
    private RequestBootStm32UpdateCommand requestBootStm32UpdateCommand = new RequestBootStm32UpdateCommand();

    /**
     * A non-empty tip text opens in a popup below tvUpdateTip; the start button goes through the
     * permission check first.
     */
    @OnClick({R.id.download_btn, R.id.tv_update_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_tip:
                if (!StringUtils.isEmpty(tvUpdateTip.getText().toString())) {
                    View letterlayout = LayoutInflater.from(this).inflate(R.layout.pop_layout1, null);
                    TextView textViewShow = letterlayout.findViewById(R.id.tv_tip);
                    textViewShow.setText(tvUpdateTip.getText().toString());
                    new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(letterlayout)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .create()
                            .showAsDropDown(tvUpdateTip, 0, 10);
                }
                break;
            case R.id.download_btn:
                checkPermission();
                break;

        }
    }


    /**
     * Shows info on loadedTip in the loading state and makes the tip visible again, since handFail
     * and completion hide it.
     */
    void appendLog(String info) {
        loadedTip.setVisibility(View.VISIBLE);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        loadedTip.setTips(info);

    }

    private NormalAlertDialog mdAlertDialog;

    /**
     * Offered after a failed download. Retry calls download with position unchanged; cancel ends
     * the update, replies 0x00 to the display command and closes the activity. Any earlier dialog
     * held in mdAlertDialog is dismissed first, so only one is ever shown.
     */
    void showRetodo() {
        if (null != mdAlertDialog) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry))
                .setRightButtonText(getString(R.string.re_todo))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                        isUpdating = false;
                        isUdatingSd = false;
                        RxBus.getInstance().post("finishUpdate", true);
                        requestDeviceShowBluetoothCommand.reply(new byte[]{(byte) 0x00});
                        finish();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        download();
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    /**
     * 洗掉
     */
    void clear() {
        // Loads the downloaded file and prepares the device for writing. Type 3 opens the SD
        // session with flag 0x01 and trailing bytes length-12 to length-9; other types send an
        // erase with 0x00 and trailing bytes length-12 to length-5. The matching ack in
        // receivedSuccess then calls writeDevice.
        try {
            appendLog(getString(R.string.Ready_to_write) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file));
            contents = FileUtil.toByteArray(fileName);
            if (type == 3) {
                isUdatingSd = true;
                byte[] sdFile = new byte[5];
                sdFile[0] = 0x01;
                sdFile[1] = contents[contents.length - 12];
                sdFile[2] = contents[contents.length - 11];
                sdFile[3] = contents[contents.length - 10];
                sdFile[4] = contents[contents.length - 9];
                requestControlSdCommand.send(sdFile);
                requestControlSdCommand.setReceivedCommandListener(this);
            } else {
                byte[] erase = new byte[9];
                erase[0] = 0x00;
                erase[1] = contents[contents.length - 12];
                erase[2] = contents[contents.length - 11];
                erase[3] = contents[contents.length - 10];
                erase[4] = contents[contents.length - 9];
                erase[5] = contents[contents.length - 8];
                erase[6] = contents[contents.length - 7];
                erase[7] = contents[contents.length - 6];
                erase[8] = contents[contents.length - 5];
                requestQuickClearCommand.send(erase);
                requestQuickClearCommand.setReceivedCommandListener(this);
            }
        } catch (IOException e) {
            // Nulling contents makes handFail skip the SD close, which would otherwise read
            // trailing bytes from the file.
            contents = null;
            showShortToast(R.string.get_file_error);
            handFail(getString(R.string.get_file_error));
        }

    }

    /**
     * Confirm moves the task to the background while the update keeps running; quit performs the
     * same teardown as cancel in showRetodo.
     */
    void showQuitDialog() {
        if (null != mdAlertDialog) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.In_the_updating_do_you_continue_to_decode_in_the_background_Confirm_that_you_will_continue_to_update_in_the_background_or_you_will_quit_directly))
                .setRightButtonText(getString(R.string.confirm))
                .setLeftButtonText(getString(R.string.quit))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                        isUpdating = false;
                        isUdatingSd = false;
                        RxBus.getInstance().post("finishUpdate", true);
                        requestDeviceShowBluetoothCommand.reply(new byte[]{(byte) 0x00});
                        finish();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        moveTaskToBack(true);
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    /**
     * Common abort path: it alerts and vibrates, restores the start button and server info, clears
     * isUpdating and times, and posts finishUpdate with false. For type 3 it closes the SD session
     * first, and that ack then closes the display; other types close the display directly.
     */
    void handFail(String info) {
        showShortToast(info);
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        sweetAlertDialog.changeAlertType(1);
        sweetAlertDialog.setTitleText(info);
        sweetAlertDialog.show();
        llNotUpdate.setVisibility(View.GONE);
        ll_server_info.setVisibility(View.VISIBLE);
        loadedTip.setVisibility(View.GONE);
        rlUpdate.setVisibility(View.VISIBLE);
        mDownloadProgressButton.setVisibility(View.VISIBLE);

        isUpdating = false;
        times = 0;
        RxBus.getInstance().post("finishUpdate", false);
        if (type == 3 && contents != null) {
            byte[] sdFile = new byte[5];
            sdFile[0] = 0x00;
            sdFile[1] = contents[contents.length - 12];
            sdFile[2] = contents[contents.length - 11];
            sdFile[3] = contents[contents.length - 10];
            sdFile[4] = contents[contents.length - 9];
            requestControlSdCommand.send(sdFile);
            requestControlSdCommand.setReceivedCommandListener(this);
        } else {
            requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
            requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x00});
        }
    }

    /**
     * Sends checkCode of the device id bytes, together with the version and theme, to the server
     * with no callback. Any exception is printed and ignored, so the update flow never waits on
     * it.
     */
    void getUpgradeResult() {
        String parm = null;
        try {
            parm = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
            JMDHttpClient.getUpgradeResult(parm, "6", "1", systemVersion, theme, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows no dialog. It sets isRestart, reports the result, stores the update flag with commit
     * (which writes synchronously) and replies to the restart command with null, then switches the
     * views to success. While isUpdating is still set, a later disconnect counts as the expected
     * restart.
     */
    private void showRestartDialog() {
        isRestart = true;
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        getUpgradeResult();
        BaseApplication.getAppContext().getSharedPreferences("update", MODE_PRIVATE).edit().putBoolean("update", true).commit();
        requestRestartCommand.reply(null);
        showLongToast(getString(R.string.Congratulations_the_has_been_successfully_upgraded));
        tvNotUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + systemVersion);
        llNotUpdate.setVisibility(View.VISIBLE);
        ll_server_info.setVisibility(View.VISIBLE);
        im_new.setVisibility(View.GONE);
        rlUpdate.setVisibility(View.GONE);
        loadedTip.setVisibility(View.GONE);
        // Clearing isRunning makes initView and the FIX button treat the Bluetooth link as not
        // running.
        BluetoothServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().isRunning = false;


        File file = new File(SystemConstants.firmUpdatePath);
        if (file.exists()) {
            try {
                FileUtils.deleteFileOrDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

}
