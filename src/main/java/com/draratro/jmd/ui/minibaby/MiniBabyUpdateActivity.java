/*
 * Drives a firmware update of a MiniBaby device over Bluetooth or OTG, from reading the device's
 * details to flashing every file the server returns. Reading the device's details triggers a
 * server query whose file groups are flattened into one list, downloaded one by one, and then
 * written group by group. Each file is streamed in frames, one per device reply, and then
 * finalised in the way its group's type calls for. Every command routes its replies to
 * receivedSuccess, so the shared counters (sort, position, fileNowNum, times, sendLocation) and
 * the flags isUpdating, isUdatingSd and isRestart decide the next step.
 */
package com.draratro.jmd.ui.minibaby;

import android.Manifest;
import android.content.Context;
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
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.MiniFileLoadTip;
import com.draratro.common.compressorutils.FileUtil;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.FirmwareEntity;
import com.draratro.jmd.bean.FirmwareFileEntity;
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
import com.draratro.jmd.utils.VideoUtils;
import com.draratro.jmd.utils.ViewUtils;
import com.draratro.jmd.widget.CustomPopWindow;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Update screen that acts as the reply listener for every device command it sends; the branch
 * taken in receivedSuccess depends on which command's function byte came back.
 */
public class MiniBabyUpdateActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    @BindView(R.id.im_new)
    ImageView im_new;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.ll_update)
    LinearLayout rlUpdate;
    @BindView(R.id.tv_new_version_code)
    TextView tvNewVersionCode;
    @BindView(R.id.tv_update_tip)
    TextView tvUpdateTip;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCodeNun;
    @BindView(R.id.root_update)
    RelativeLayout root_update;
    @BindView(R.id.download_btn)
    Button mDownloadProgressButton;
    @BindView(R.id.ll_not_update)
    LinearLayout llNotUpdate;
    @BindView(R.id.tv_not_update_tip)
    TextView tvNotUpdateTip;
    @BindView(R.id.loadedTip)
    MiniFileLoadTip loadedTip;
    private NormalAlertDialog mdAlertDialog;
    @BindView(R.id.ll_server_info)
    RelativeLayout ll_server_info;
    @BindView(R.id.tv_tes)
    TextView textDes;
    /**
     * Server answer holding the file groups (getContentData) and, per group, its files, type and
     * reboot flag; null until an update is offered, and download() returns early while it is null.
     */
    private FirmwareListEntity versionEntity;
    /**
     * Stride between frames in a firmware file; writeDevice and the write handlers advance
     * sendLocation by this much and derive the frame count from it.
     */
    public int DATE_SIZE = 1024;

    @Override
    public int getLayoutId() {
        return R.layout.activity_minibaby_update;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Type of the group being flashed, copied from the server in download(). 1 and 9 end with a
     * firmware-update command, 2 needs no finishing step, 3 goes through the SD path and any other
     * value ends with a flash-data command.
     */
    private int type = 1;

    private String languageType;
    private String systemVersion;
    private String theme;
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
     * All files of all groups, flattened in order by updateView; fileNowNum is a 1-based index
     * into it, while position indexes the same file inside its group.
     */
    private List<FirmwareFileEntity> firmwareFileEntities = new ArrayList<>();
    /**
     * Index of the next file inside group sort; it is advanced together with fileNowNum so the two
     * stay aligned.
     */
    private int position = 0;
    /**
     * Index of the group being flashed; -1 until every file is downloaded, then downloadFile sets
     * it to 0, and it rises past the last group when the update is done.
     */
    private int sort = -1;
    /**
     * True from the start button until success, failure or quit; show-panel and SD-control replies
     * are only acted on while it is set.
     */
    private boolean isUpdating = false;

    /**
     * Asks a connected MiniBaby for its details again whenever the view is refreshed; the reply
     * goes through receivedSuccess with function byte 1.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        if (BluetoothServer.getInstance().isConnectBabyMini()) {
            startProgressDialog(getString(R.string.getting_message), true);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();
        }
    }

    /**
     * Picks the link to query: OTG first, then Bluetooth only if the connected device name
     * contains "e-baby" or "MiniBaby". Otherwise it only shows a toast and nothing further
     * happens.
     */
    @Override
    public void initView() {
        setTitle(R.string.title_mini_update);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sends the title bar's back arrow through onKeyDown, so it gets the same quit dialog as
        // the hardware back key during an update.
        ntbTitle.setOnLeftListener(view -> onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // getDate posts these bus events after the server answers, and download() posts them after
        // a successful update; the handlers copy the values into the version and tip views.
        mRxManager.on("get_update_info", (Map<String, String> map) -> {
            tvNewVersionCode.setText(map.get("version"));
            tvUpdateTip.setText(map.get("update_tip"));
        });
        mRxManager.on("update_success_info", (String message) -> tvVersionCodeNun.setText(message));
        //换肤监听
        dynamicAddSkinEnableView(root_update, "background", R.color.alp_colorPrimary);
        dynamicAddSkinEnableView(mDownloadProgressButton, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(image, "background", R.drawable.ic_happy);
        dynamicAddSkinEnableView(tvNotUpdateTip, "textColor", R.color.colorPrimary);
        if (OtgServer.getInstance().isRunning) {
            startProgressDialog(getString(R.string.getting_message), true);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();
        } else if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("e-baby") || BluetoothServer.getInstance().connectDevDetail.getName().contains("MiniBaby")) {
                startProgressDialog(getString(R.string.getting_message), true);
                BluetoothServer.getInstance().getDeviceDetailCommand.send();
            } else {
                ToastUtils.showShort(R.string.no_draratro_please_connect_minibaby);
            }
        } else {
            ToastUtils.showShort(R.string.please_connect_minibaby);
        }
        // Registers this screen for the device-detail reply, which starts the whole flow.
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(this);
    }


    /**
     * Clears the command routes held by the singleton OTG and Bluetooth servers and the
     * downloader's listener, so they no longer call back into a destroyed screen.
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
     * Single dispatcher for every device reply; mFucByte tells which command answered and
     * backBytes[0] is mostly a status code where 1 means success.
     */
    @Override
    public void receivedSuccess(byte mFucByte, byte... backBytes) {
        // Device-detail reply. It stores language, version and theme, shows the version, and
        // passes them to getDate for the server check.
        if (mFucByte == 1) {
            stopProgressDialog();
            // Decoded through the helper over the argument pairs shown: language from (0,1), ASCII
            // version from (33,4), theme from (4,8).
            languageType = HandleBluetoothDateConstants.getHexString(backBytes, 0, 1).trim();
            systemVersion = HandleBluetoothDateConstants.bytesToAscii(backBytes, 33, 4);
            tvVersionCodeNun.setText(systemVersion);
            theme = HandleBluetoothDateConstants.getHexString(backBytes, 4, 8);
            hideErrorView();
            mDownloadProgressButton.setText(R.string.start_update);
            getDate();
        } else if (mFucByte == 15 || mFucByte == 0x15) {
            if (type == 9) {
                requestBootStm32UpdateCommand.send();
                requestBootStm32UpdateCommand.setReceivedCommandListener(this);
            } else {
                handUpdateSuccess(backBytes);
            }
        } else if (mFucByte == requestDeviceShowBluetoothCommand.getFucByte()) {
            if (isUpdating) {
                if (backBytes[0] == 1) {
                    downloadFile();
                } else {
                    handFail(getString(R.string.show_update_panel_fail));
                }
            }
        } else if (mFucByte == sendQuickFlashCommand.getFucByte() || mFucByte == sendSdDateInitMachineCommand.getFucByte()) {
            if (backBytes[0] == 1) {
                handWriteSuccess(mFucByte, backBytes);
            } else if (backBytes[0] == 0) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.brush_into_data_length_error) + "1");
            } else if (backBytes[0] == 2) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.device_application_memory_failure));
            } else if (backBytes[0] == 3) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.brush_into_data_length_error));
            }
        } else if (mFucByte == requestQuickClearCommand.getFucByte()) {
            stopProgressDialog();
            if (backBytes[0] == 0) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_fail));
            } else if (backBytes[0] == 1) {
                writeDevice();
            } else if (backBytes[0] == 2) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_flash_error));
            } else if (backBytes[0] == 3) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_lenth_error));
            } else if (backBytes[0] == 4) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_address_over));
            }
        } else if (mFucByte == requestControlSdCommand.getFucByte()) {
            if (backBytes[0] == 0) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.request_function_error));
            } else if (backBytes[0] == 1) {
                if (isUpdating) {
                    if (isUdatingSd) {
                        writeDevice();
                    } else {
                        // The SD check carries the ten bytes at contents.length-12 through
                        // contents.length-3 of the file's trailer.
                        byte[] bytes = new byte[10];
                        bytes[0] = contents[contents.length - 12];
                        bytes[1] = contents[contents.length - 11];
                        bytes[2] = contents[contents.length - 10];
                        bytes[3] = contents[contents.length - 9];
                        bytes[4] = contents[contents.length - 8];
                        bytes[5] = contents[contents.length - 7];
                        bytes[6] = contents[contents.length - 6];
                        bytes[7] = contents[contents.length - 5];
                        bytes[8] = contents[contents.length - 4];
                        bytes[9] = contents[contents.length - 3];
                        requestCheckSdCommand.send(bytes);
                        requestCheckSdCommand.setReceivedCommandListener(this);
                    }
                } else {
                    requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
                    requestDeviceShowBluetoothCommand.send(new byte[]{0});
                }
            }

        } else if (mFucByte == sendQuickSdCommand.getFucByte()) {
            if (backBytes[0] == 1) {
                sdtime = 5;
                handSdWriteSuccess();
            } else if (backBytes[0] == 0) {
                if (--sdtime == 0) {
                    handFail(getString(R.string.operation_failed_reason) + getString(R.string.time_out));
                } else {
                    if (OtgServer.getInstance().isRunning) {
                        OtgServer.getInstance().write(param);
                    } else {
                        BluetoothServer.getInstance().write(param);
                    }
                }
            }
        } else if (mFucByte == requestCheckSdCommand.getFucByte()) {
            if (backBytes[0] == 1) {
                ++position;
                ++fileNowNum;
                download();
            } else if (backBytes[0] == 0) {
                handFail(getString(R.string.update_fail_info));
            }
        } else if (mFucByte == requestBootStm32UpdateCommand.getFucByte()) {
            if (backBytes[0] == 1) {
                appendLog(getString(R.string.update_success));
                ++position;
                ++fileNowNum;
                download();
            } else {
                handFail(getString(R.string.update_stm32_boot_error) + backBytes[0]);
            }
        } else if (requestFpgaUpdateCommand.getFucByte() == mFucByte) {
            if (backBytes[0] == 1) {
                appendLog(getString(R.string.update_success));
                ++position;
                ++fileNowNum;
                download();
            } else {
                handFail("fpga升级效验失败");
            }
        }

    }

    /**
     * Any link-level failure ends the update through handFail; an exception thrown while reporting
     * it is dropped.
     */
    @Override
    public void receivedFail(byte mFucByte, String message) {
        try {
            handFail(getString(R.string.operation_failed_reason) + message);
        } catch (Exception e) {
        }

    }

    /**
     * When isUpdating and isRestart are both set, the disconnect follows the restart command from
     * showRestartDialog and is only logged. Any other drop shows an error dialog.
     */
    @Override
    public void bluetoothDisconnected(byte fucByte) {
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
     * During an update, back asks whether to quit or keep going in the background; otherwise the
     * screen posts finishUpdate and closes.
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

        }
        // Returns true for every key code, so no key reaches the default handling on this screen.
        return true;
    }


    /**
     * Number of files across all groups, counted by updateView and shown in textDes.
     */
    private int fileCount = 0;

    /**
     * Rebuilds firmwareFileEntities from the server answer, keeping group order and file order.
     * With zero files the "not update" panel is faded in instead of the count.
     */
    private void updateView(FirmwareListEntity entity) {
        fileCount = 0;
        firmwareFileEntities.clear();
        for (FirmwareEntity entity1 : entity.getContentData()) {
            for (FirmwareFileEntity entity2 : entity1.getFileUrls()) {
                ++fileCount;
                firmwareFileEntities.add(entity2);
            }
        }
        if (fileCount == 0) {
            ViewUtils.fadeIn(llNotUpdate);
        } else {
            textDes.setText(fileCount + "");
            ViewUtils.fadeOut(llNotUpdate);
        }
    }

    /**
     * Asks the server which update fits this device's language, version and theme, and sets the
     * screen to offer, confirm, or refuse an update.
     */
    private void getDate() {
        startProgressDialog(true);
        // For an admin login the version sent is replaced with "1.00", and systemVersion keeps
        // that value afterwards.
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            systemVersion = "1.00";
        }
        JMDHttpClient.getDeviceEditionMini(languageType, systemVersion, theme, "0", "", new AbsCallback<JMDResponse>() {


            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
                handFail(getString(R.string.Server_exception_check_after_network_retry));
                ViewUtils.fadeOut(llNotUpdate);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Codes 601, 604 and 605 carry an update: the list is parsed, its tip and version
                // go out on the bus, and the file list is built.
                if (response.getError_code() == 601 || response.getError_code() == 604 || response.getError_code() == 605) {
                    versionEntity = JSON.parseObject(response.getContentData().toString(), FirmwareListEntity.class);
                    Map<String, String> map = new HashMap<>();
                    map.put("update_tip", versionEntity.getVtips());
                    map.put("version", versionEntity.getVersion());
                    RxBus.getInstance().post("get_update_info", map);
                    im_new.setVisibility(View.VISIBLE);
                    ViewUtils.fadeIn(im_new);
                    updateView(versionEntity);
                } else if (response.getError_code() == 603) {
                    ViewUtils.fadeOut(im_new);
                    ViewUtils.fadeIn(llNotUpdate);
                    ViewUtils.fadeOut(rlUpdate);
                    ViewUtils.fadeIn(ll_server_info);
                    tvNotUpdateTip.setText(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);
                    ViewUtils.fadeOut(mDownloadProgressButton);
                    showShortToast(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);
                    Map<String, String> map = new HashMap<>();
                    String tips = "";
                    if (response.getContentData() != null) {
                        JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                        if (jsonObject.containsKey("vtips")) {
                            tips = jsonObject.getString("vtips");
                        }
                    }
                    map.put("update_tip", tips);
                    map.put("version", systemVersion);
                    RxBus.getInstance().post("get_update_info", map);
                    getUpgradeResult();
                } else {
                    showShortToast(getString(R.string.Can_not_find_the_corresponding_upgrade_file));
                    handFail(getString(R.string.Can_not_find_the_corresponding_upgrade_file) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
                error.printStackTrace();
                handFail(getString(R.string.net_error));
                ViewUtils.fadeOut(llNotUpdate);
            }
        });
    }

    /**
     * Finishing step after every frame of a file is acknowledged; the command chosen depends on
     * type and its reply brings the flow back to receivedSuccess.
     */
    private void startUpdateDevice() {
        if (type == 1 || type == 9) {
            byte[] bytes = HandleBluetoothDateConstants.getUpdateParam(contents);
            requestFirmwareUpdateCommand.send(bytes);
            requestFirmwareUpdateCommand.setReceivedCommandListener(this);
        } else if (type == 2) {
            appendLog(getString(R.string.update_success));
            ++position;
            ++fileNowNum;
            download();
        } else if (type == 3) {
            isUdatingSd = false;
            byte[] params = new byte[5];
            params[0] = 0x00;
            params[1] = contents[contents.length - 12];
            params[2] = contents[contents.length - 11];
            params[3] = contents[contents.length - 10];
            params[4] = contents[contents.length - 9];
            requestControlSdCommand.send(params);
            requestControlSdCommand.setReceivedCommandListener(this);
        } else {
            byte[] content = HandleBluetoothDateConstants.getUpdateFlashParam(0, contents);
            requestUpdateFlashDateCommand.send(content);
            requestUpdateFlashDateCommand.setReceivedCommandListener(this);
        }
    }

    /**
     * Frame most recently sent; kept so an SD rejection can resend it unchanged.
     */
    private byte[] param;
    /**
     * Byte count of the frame being sent: its length field in bytes 1–2 (big-endian) plus 3.
     */
    private int length;
    /**
     * Frames still to send after the current one; 0 means the next acknowledgement finishes the
     * file, and 1 means the last frame still needs its own length read.
     */
    private int times;
    /**
     * Offset in contents of the next frame to send; set to contentLength once the last frame is
     * out, which gives the 100% progress line.
     */
    private int sendLocation;
    private int contentLength;
    private byte[] contents;
    /**
     * Sends the first frame of the loaded file and sets times and sendLocation so each
     * acknowledgement makes handWriteSuccess or handSdWriteSuccess send the next one.
     */
    private void writeDevice() {
        appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
        // The last 48 bytes are left out of the frames; the trailer bytes read by clear,
        // startUpdateDevice and handFail come from that region.
        contentLength = contents.length - 48;
        LogUtils.e("测试写入长度", contentLength + "字节");
        // Example: contents[1]=0x04 and contents[2]=0x03 give 4*256+3+3 = 1030 bytes for the first
        // frame, and the same length is reused for the middle frames.
        length = (contents[1] & 0xff) * 256 + (contents[2] & 0xff) + 3;
        sendLocation = 0;
        // Sets the active link's command route so frame replies reach the matching send command,
        // whose listener is this screen.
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
        // A payload shorter than one stride goes as a single frame with times 0, so the first
        // acknowledgement runs startUpdateDevice.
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
            sendLocation = DATE_SIZE;
            param = Arrays.copyOfRange(contents, 0, length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            times = contentLength / DATE_SIZE;
            --times;
        }
    }

    /**
     * Start button leads to the permission check and then downRemote; tapping the tip text shows
     * it in a popup below the view, and only if it is not empty.
     */
    @OnClick({R.id.mDownloadProgressButton, R.id.tv_update_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mDownloadProgressButton:
                checkPermission();
                break;
            case R.id.tv_update_tip:
                if (!StringUtils.isEmpty(tvUpdateTip.getText().toString())) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.pop_layout1, null);
                    TextView textView = contentView.findViewById(R.id.tv_tip);
                    textView.setText(tvUpdateTip.getText().toString());
                    CustomPopWindow mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                            .setView(contentView)
                            .setFocusable(true)
                            .setOutsideTouchable(true)
                            .create();
                    mCustomPopWindow.showAsDropDown(tvUpdateTip, 0, 10);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles one frame acknowledgement in flash mode. times decides whether to finish the file,
     * send a middle frame, or send the last frame.
     */
    private void handWriteSuccess(byte fucByte, byte[] backBytes) {
        if (times == 0) {
            LogUtils.e("测试写入成功", "飒飒");
            appendLog(getString(R.string.update_files) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
            startUpdateDevice();
        } else if (times > 1) {
            param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation += DATE_SIZE;
            BigDecimal data = new BigDecimal((float) sendLocation / contentLength * 100);
            double percent = data.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + percent + "%");
            times--;
        } else {
            length = (contents[sendLocation + 1] & 0xff) * 256 + (contents[sendLocation + 2] & 0xff) + 3;
            param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = contentLength;
            times--;
            BigDecimal data = new BigDecimal((float) sendLocation / contentLength * 100);
            double percent = data.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + percent + "%");
        }
    }

    /**
     * Same frame sequencing as handWriteSuccess, reached from the SD acknowledgement branch after
     * a success resets the retry counter.
     */
    void handSdWriteSuccess() {
        if (times == 0) {
            LogUtils.e("测试写入成功", "飒飒");
            appendLog(getString(R.string.update_files) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
            startUpdateDevice();
        } else if (times > 1) {
            param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation += DATE_SIZE;
            BigDecimal data = new BigDecimal((float) sendLocation / contentLength * 100);
            double percent = data.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + percent + "%");
            times--;
        } else {
            length = (contents[sendLocation + 1] & 0xff) * 256 + (contents[sendLocation + 2] & 0xff) + 3;
            param = Arrays.copyOfRange(contents, sendLocation, sendLocation + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = contentLength;
            times--;
            BigDecimal data = new BigDecimal((float) sendLocation / contentLength * 100);
            double percent = data.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + percent + "%");
        }
    }

    /**
     * Result of the firmware-update step: 1 advances to the next file, while 0, 2 and 3 abort with
     * their own reason; any other status leaves the flow waiting.
     */
    private void handUpdateSuccess(byte[] backBytes) {
        if (backBytes[0] == 1) {
            appendLog(getString(R.string.update_success));
            ++position;
            ++fileNowNum;
            download();
        } else if (backBytes[0] == 0) {
            handFail(getString(R.string.update_fail_info));
        } else if (backBytes[0] == 2) {
            handFail(getString(R.string.Data_length_error));
        } else if (backBytes[0] == 3) {
            handFail(getString(R.string.Verification_address_error_can_not_determine_the_type_of_firmware));
        }
    }

    /**
     * Ends an update that needs a reboot. It records success, tells the device to restart, shows
     * the success view and deletes the downloaded files.
     */
    private void showRestartDialog() {
        // Set before the restart so the disconnect it causes is treated as expected in
        // bluetoothDisconnected, since isUpdating is still true here.
        isRestart = true;
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        getUpgradeResult();
        BaseApplication.getAppContext().getSharedPreferences("mini_update", Context.MODE_PRIVATE).edit().putBoolean("mini_update", true).apply();
        // Restart command, sent through reply with no payload.
        requestRestartCommand.reply(null);
        showLongToast(getString(R.string.Congratulations_the_has_been_successfully_upgraded));
        VideoUtils.playMp3(mContext, "mp3/update_success.mp3");
        tvNotUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + systemVersion);
        llNotUpdate.setVisibility(View.VISIBLE);
        ll_server_info.setVisibility(View.VISIBLE);
        im_new.setVisibility(View.GONE);
        rlUpdate.setVisibility(View.GONE);
        loadedTip.setVisibility(View.GONE);
        // Drops the Bluetooth command route so frame replies are no longer routed to this screen
        // after the restart.
        BluetoothServer.getInstance().abstractCommand = null;
        //删除已下载文件
        File file = new File(SystemConstants.firmUpdatePath);
        if (file.exists()) {
            try {
                FileUtils.deleteFileOrDirectory(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 1-based position of the current file in firmwareFileEntities, shared by downloading and
     * flashing; downloadFile resets it to 1 before flashing starts.
     */
    private int fileNowNum;

    /**
     * 执行下载
     */
    public void download() {
        // Moves the flashing state machine on by one step: finish when sort passes the last group,
        // move to the next group or restart when a group is used up, skip empty entries, or load
        // the next file.
        if (versionEntity == null || versionEntity.getContentData().size() == 0) {
            return;
        }
        // Every group is flashed. The new version is stored and posted, and the success flag is
        // written with commit, which writes synchronously, before the final message.
        if (sort >= versionEntity.getContentData().size()) {
            getUpgradeResult();
            BaseApplication.getAppContext().getSharedPreferences("mini_update", Context.MODE_PRIVATE).edit().putBoolean("mini_update", true).commit();
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
            isUpdating = false;
            systemVersion = versionEntity.getVersion();
            RxBus.getInstance().post("update_success_info", systemVersion);
            // Without a reboot flag the success view is shown at once and the show-panel command
            // is sent with 0.
            if (versionEntity.getIsReboot() == 0) {
                showLongToast(getString(R.string.Congratulations_the_has_been_successfully_upgraded));
                tvNotUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + systemVersion);
                llNotUpdate.setVisibility(View.VISIBLE);
                loadedTip.setVisibility(View.GONE);
                im_new.setVisibility(View.GONE);
                ll_server_info.setVisibility(View.VISIBLE);
                rlUpdate.setVisibility(View.GONE);
                RxBus.getInstance().post("finishUpdate", true);
                requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
                requestDeviceShowBluetoothCommand.send(new byte[]{0});
                //删除已下载文件
                File file = new File(SystemConstants.firmUpdatePath);
                if (file.exists()) {
                    try {
                        FileUtils.deleteFileOrDirectory(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                appendLog(getString(R.string.Start_restarting_the_device));
                showRestartDialog();
            }
            return;
        }
        // Current group used up. A group without its reboot flag moves straight to the next one; a
        // group with it stops here and restarts the device, so no later group is flashed in this
        // run.
        if (position >= versionEntity.getContentData().get(sort).getFileUrls().size()) {
            if (versionEntity.getContentData().get(sort).getIsReboot() == 0) {
                //不需要重启时
                ++sort;
                position = 0;
                download();
            } else {
                appendLog(getString(R.string.device_restarting));
                showRestartDialog();
            }
        } else if (versionEntity.getContentData().get(sort).getFileUrls().get(position) == null || "".equals(versionEntity.getContentData().get(sort).getFileUrls().get(position))) {
            ++position;
            ++fileNowNum;
            download();
        } else {
            // The group's type picks the erase and finishing commands, and the file path stored
            // during download is read through fileNowNum, not position.
            type = versionEntity.getContentData().get(sort).getType();
            fileName = firmwareFileEntities.get(fileNowNum - 1).getFilePath();
            LogUtils.e("下载文件地址", fileName);
            clear();
        }

    }

    /**
     * Set only by showRestartDialog; tells bluetoothDisconnected that a drop is expected.
     */
    private boolean isRestart = false;

    /**
     * Shows progress text in the loading tip, making it visible if hidden; every step of the
     * update reports through here.
     */
    void appendLog(String content) {
        loadedTip.setVisibility(View.VISIBLE);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        loadedTip.setTips(content);
    }

    /**
     * Marks which SD-control reply is expected: true after clear() opens SD mode, false after
     * startUpdateDevice closes it.
     */
    private boolean isUdatingSd = false;
    /**
     * Local path of the file being flashed, set by download() and read by clear().
     */
    private String fileName;

    /**
     * Download failure dialog. Retry calls downloadFile again with the same fileNowNum, which only
     * advances on success, so the failed file is fetched again. Cancel ends the update and closes
     * the screen.
     */
    void showRetodo() {
        if (mdAlertDialog != null) {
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
                        requestDeviceShowBluetoothCommand.reply(new byte[]{0});
                        finish();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        downloadFile();
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    /**
     * Sent only for type 9, after that type's firmware step succeeds.
     */
    private RequestBootStm32UpdateCommand requestBootStm32UpdateCommand = new RequestBootStm32UpdateCommand();

    /**
     * Loads the current file and prepares the device before writing. SD type opens SD mode with
     * 0x01 plus four trailer bytes; every other type sends an erase with eight trailer bytes
     * (contents.length-12 to -5).
     */
    void clear() {
        try {
            appendLog(getString(R.string.Ready_to_write) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file));
            contents = FileUtil.toByteArray(fileName);
            if (type == 3) {
                isUdatingSd = true;
                byte[] bytes = new byte[5];
                bytes[0] = 0x01;
                bytes[1] = contents[contents.length - 12];
                bytes[2] = contents[contents.length - 11];
                bytes[3] = contents[contents.length - 10];
                bytes[4] = contents[contents.length - 9];
                requestControlSdCommand.send(bytes);
                requestControlSdCommand.setReceivedCommandListener(this);
            } else {
                byte[] bytes = new byte[9];
                bytes[0] = 0x00;
                bytes[1] = contents[contents.length - 12];
                bytes[2] = contents[contents.length - 11];
                bytes[3] = contents[contents.length - 10];
                bytes[4] = contents[contents.length - 9];
                bytes[5] = contents[contents.length - 8];
                bytes[6] = contents[contents.length - 7];
                bytes[7] = contents[contents.length - 6];
                bytes[8] = contents[contents.length - 5];
                requestQuickClearCommand.send(bytes);
                requestQuickClearCommand.setReceivedCommandListener(this);
            }
        } catch (Exception e) {
            // On a read failure contents is cleared so handFail does not read SD trailer bytes
            // from an old or absent file.
            contents = null;
            showShortToast(R.string.get_file_error);
            handFail(getString(R.string.get_file_error));
        }
    }

    /**
     * Confirm keeps the update running and moves the task to the background; quit stops the
     * update, sends the show-panel reply with 0, and finishes.
     */
    void showQuitDialog() {
        if (mdAlertDialog != null) {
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
                        requestDeviceShowBluetoothCommand.reply(new byte[]{0});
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
     * Common abort path: it alerts the user, resets the screen so the start button is offered
     * again, and clears isUpdating and times so later replies are ignored.
     */
    void handFail(String message) {
        showShortToast(message);
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
        sweetAlertDialog.changeAlertType(1);
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.show();
        llNotUpdate.setVisibility(View.GONE);
        ll_server_info.setVisibility(View.VISIBLE);
        loadedTip.setVisibility(View.GONE);
        rlUpdate.setVisibility(View.VISIBLE);
        mDownloadProgressButton.setVisibility(View.VISIBLE);
        isUpdating = false;
        times = 0;
        RxBus.getInstance().post("finishUpdate", false);
        // For an SD-type file that was loaded, SD mode is closed with 0x00 first; that reply then
        // sends the show-panel command with 0 because isUpdating is now false.
        if (type == 3 && contents != null) {
            byte[] bytes = new byte[5];
            bytes[0] = 0x00;
            bytes[1] = contents[contents.length - 12];
            bytes[2] = contents[contents.length - 11];
            bytes[3] = contents[contents.length - 10];
            bytes[4] = contents[contents.length - 9];
            requestControlSdCommand.send(bytes);
            requestControlSdCommand.setReceivedCommandListener(this);
        } else {
            requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
            requestDeviceShowBluetoothCommand.send(new byte[]{0});
        }
    }

    /**
     * Reports the outcome to the server with the device id check code, the version in
     * systemVersion, and the theme; no callback is passed, and exceptions are only printed.
     */
    void getUpgradeResult() {
        try {
            JMDHttpClient.getUpgradeResult(HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()), "8", "1", systemVersion, theme, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 依次下载全部升级文件
     */
    public void downloadFile() {
        // Downloads the files one at a time, each success calling this method again with
        // fileNowNum one higher. Once fileNowNum passes the list size, sort goes from -1 to 0 and
        // flashing starts at the first file.
        if (firmwareFileEntities == null || firmwareFileEntities.size() == 0) {
            return;
        }
        if (fileNowNum > firmwareFileEntities.size()) {
            ++sort;
            position = 0;
            fileNowNum = 1;
            download();
            return;
        }
        appendLog(getString(R.string.down_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
        DownloadUtil.getInstance().download(firmwareFileEntities.get(fileNowNum - 1).getUrl(), SystemConstants.firmUpdatePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                // Stores the saved path in the entity so download() can read the file later
                // through fileNowNum - 1.
                firmwareFileEntities.get(fileNowNum - 1).setFilePath(path);
                ++fileNowNum;
                downloadFile();
            }

            @Override
            public void onDownloading(int progress) {
                appendLog(getString(R.string.down_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + progress + "%");
            }

            // Leaves fileNowNum unchanged, so retrying from the dialog fetches the same file
            // again.
            @Override
            public void onDownloadFailed() {
                showRetodo();
                showShortToast(getString(R.string.download_fail));
            }
        });
    }

    /**
     * With storage permission missing it asks for it under request code 1; downRemote runs from
     * the permission result.
     */
    private void checkPermission() {
        int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showShortToast(getString(R.string.please_give_power));
            }
            ActivityCompat.requestPermissions(MiniBabyUpdateActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            downRemote();
        }
    }

    /**
     * Also serves as the reconnect action when the button shows the connect text. Otherwise it
     * resets sort and fileNowNum and sends the show-panel command with 0x01, whose status-1 reply
     * starts the downloads.
     */
    private void downRemote() {
        if (mDownloadProgressButton.getText().toString().equals(getString(R.string.connect_minibaby))) {
            if (BluetoothServer.getInstance().isConnectBabyMini()) {
                startProgressDialog(getString(R.string.getting_message), true);
                BluetoothServer.getInstance().getDeviceDetailCommand.send();
            }
        } else {
            isUpdating = true;
            sort = -1;
            mDownloadProgressButton.setVisibility(View.GONE);
            ll_server_info.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            rlUpdate.setVisibility(View.VISIBLE);
            llNotUpdate.setVisibility(View.GONE);
            RxBus.getInstance().post("startUpdate", true);
            //下载文件
            fileNowNum = 1;
            requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
            requestDeviceShowBluetoothCommand.send(new byte[]{0x01});
        }
    }

    // 回调函数，用户操作完后的行为
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 calls downRemote without checking grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                downRemote();
                break;
            default:
                break;
        }
    }

    /**
     * Rejections still allowed for the current SD frame; reset to 5 after each accepted frame.
     */
    private int sdtime = 5;
}
