/*
 * Runs a device firmware update over whichever link is up, preferring USB OTG over Bluetooth. It
 * fetches the update list from the server, downloads each file, sends the file's bytes to the
 * device in packets, and then asks the device to apply the file. Progress is a chain of device
 * replies, not a loop: every reply arrives in receivedSuccess, which looks at the function byte
 * and calls the next step. The fields sort and position select the current group and file, while
 * contents, param, sendLocation, length and times hold the state of the packet transfer in
 * progress. Either a group or the whole list may end with a device restart instead of a plain
 * finish.
 */
package com.draratro.jmd.ui.device.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonwidget.LoadingFileTip;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.utils.DownloadUtil;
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
import com.draratro.jmd.utils.NumberUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Set as listener on the transport's active command and on every command it sends, so all device
 * replies, failures and disconnects arrive here.
 */
public class DeviceQuickUpdateFragment extends BaseFragment implements AbstractCommand.ReceivedCommandListener {


    @BindView(R.id.error_reason)
    TextView error_reason;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_tes)
    TextView textDes;

    /**
     * Size of the payload to send: the file length minus its last 48 bytes. Progress percentages
     * are measured against this value.
     */
    private int contentLength;
    /**
     * The whole downloaded file. Bytes near its end, from length-12 up to length-3, are copied
     * into the clear, control-SD and check-SD requests.
     */
    private byte[] contents;
    /**
     * Length of the next packet, read from the packet's own header: bytes 1 and 2 form a
     * big-endian count, plus 3. For example, 0x04,0x00 gives 1027.
     */
    private int length;
    /**
     * Distance between the starts of consecutive packets in contents.
     */
    public int DATE_SIZE = 1024;
    /**
     * The last packet written. It is kept so it can be sent again when the device answers 0x00.
     */
    private byte[] param;
    /**
     * Number of packets still to send after the current one. 0 means the next write
     * acknowledgement finishes the file. handFail and a restart disconnect both reset it to 0.
     */
    private int times;
    /**
     * Offset in contents of the next packet. It is set to contentLength once the last packet has
     * been sent.
     */
    private int sendLocation;
    /**
     * Type of the current group, read from the server list before each download. It chooses the
     * write path (type 3 goes through the SD commands) and the apply step in startUpdateDevice.
     */
    private int type = 1;
    /**
     * Reusable command objects. Each is sent with this fragment as its listener, and
     * receivedSuccess tells their replies apart by getFucByte().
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
     * Index of the current file within the current group.
     */
    private int position = 0;
    /**
     * Index of the current group. It is -1 until the device accepts the show-panel request, whose
     * reply moves it to 0.
     */
    private int sort = -1;
    /**
     * True from the update button until the list finishes or fails. It gates the show-panel and
     * control-SD replies and decides whether the back key shows the quit dialog.
     */
    private boolean isUpdating = false;
    /**
     * Total number of file URL entries across all groups, shown before the update starts.
     */
    private int fileCount = 0;
    /**
     * Set once a restart has been requested, so that a disconnect during an update is logged as
     * the restart instead of shown as an error.
     */
    private boolean isRestart = false;
    /**
     * True from clear() sending the 0x01 control-SD request for a type 3 file until
     * startUpdateDevice sends the 0x00 one. The control-SD reply uses it to choose between writing
     * packets and the check/advance branch.
     */
    private boolean isUdatingSd = false;
    private RequestBootStm32UpdateCommand requestBootStm32UpdateCommand = new RequestBootStm32UpdateCommand();
    private String languageType;
    private String systemVersion;
    private String theme;
    private String hardVersion;
    /**
     * One-based number of the current file across all groups, used only in progress text. Skipped
     * empty entries still advance it.
     */
    private int fileNowNum;
    /**
     * Local path of the downloaded file, read by clear().
     */
    private String fileName;
    @BindView(R.id.loadedTip)
    LoadingFileTip loadedTip;
    @BindView(R.id.download_btn)
    Button mDownloadProgressButton;

    @BindView(R.id.tv_not_update_tip)
    TextView tvNotUpdateTip;

    @BindView(R.id.ll_not_update)
    LinearLayout llNotUpdate;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @BindView(R.id.ll_update)
    RelativeLayout rlUpdate;
    /**
     * The retry or quit dialog currently shown. It is dismissed before another one is built.
     */
    private NormalAlertDialog mdAlertDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_update;
    }


    /**
     * The parsed server update list. It stays null until getDate succeeds, and download() does
     * nothing while it is null or empty.
     */
    private FirmwareListEntity versionEntity;

    @Override
    protected void initView() {

        // These four arguments feed the version request and the later result reports, so
        // getArguments() must be set before the view is created.
        theme = getArguments().getString("theme");
        languageType = getArguments().getString("languageType");
        systemVersion = getArguments().getString("systemVersion");
        hardVersion = getArguments().getString("hardVersion");

        dynamicAddSkinEnableView(mDownloadProgressButton, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(image, "background", R.drawable.ic_happy);
        dynamicAddSkinEnableView(tvNotUpdateTip, "textColor", R.color.colorPrimary);

        // OTG is used when both links are running. The chosen transport's current command gets
        // this fragment as listener before the server is asked for updates.
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand.setReceivedCommandListener(this);
            getDate();
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand.setReceivedCommandListener(this);
            getDate();
        }else {
            showNetErrorTip(getString(R.string.Bluetooth_has_been_disconnected_please_quit_the_reconnect_device));
        }
    }

    /**
     * Chooses between the update view and the nothing-to-update view, based on the number of URL
     * entries.
     */
    private void updateView(FirmwareListEntity firmwareListEntity) {

        // Counts every URL entry, including empty ones that download() later skips.
        fileCount = 0;
        for (FirmwareEntity firmwareEntity : firmwareListEntity.getContentData()) {
            fileCount += firmwareEntity.getFileUrls().size();
        }
        if (fileCount != 0) {//升级

            textDes.setText(fileCount + "");
            llNetworkError.setVisibility(View.GONE);
            llNotUpdate.setVisibility(View.GONE);
            rlUpdate.setVisibility(View.VISIBLE);
        } else {//没有可升级
            llNetworkError.setVisibility(View.GONE);
            llNotUpdate.setVisibility(View.VISIBLE);
            rlUpdate.setVisibility(View.GONE);

        }
    }

    /**
     * Loads the update list and shows one of three views. All three callbacks stop the progress
     * dialog first.
     */
    private void getDate() {

        startProgressDialog(true);
        // Asks the server for updates that match the device's language, version, theme and
        // hardware, with the literal "0" passed as is.
        JMDHttpClient.getUpdateVersionByVersions(languageType, systemVersion, theme, "0", hardVersion, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
                error_reason.setText(R.string.Server_exception_check_after_network_retry);
                llNetworkError.setVisibility(View.VISIBLE);
                llNotUpdate.setVisibility(View.GONE);
                rlUpdate.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                stopProgressDialog();
                // Codes 601, 604 and 605 all carry an update list. The list is parsed, its tips
                // and version are posted on the bus as get_update_info, and the view shows the
                // file count.
                if (jmdResponse.getError_code() == 601 || jmdResponse.getError_code() == 604 || jmdResponse.getError_code() == 605) {

                    versionEntity = JSON.parseObject(jmdResponse.getContentData().toString(), FirmwareListEntity.class);
                    Map map = new HashMap();
                    map.put("update_tip", versionEntity.getVtips());
                    map.put("version", versionEntity.getVersion());
                    RxBus.getInstance().post("get_update_info", map);
                    updateView(versionEntity);
                } else if (jmdResponse.getError_code() == 603) {//设备固件已是最新版本
                    llNetworkError.setVisibility(View.GONE);
                    llNotUpdate.setVisibility(View.VISIBLE);
                    rlUpdate.setVisibility(View.GONE);
                    tvNotUpdateTip.setText(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);
                    showShortToast(R.string.Congratulations_the_latest_version_of_the_device_has_been_successfully_upgraded);

                    // Even with nothing to install, get_update_info is still posted, carrying the
                    // current version and any nested contentData text (empty when absent), and the
                    // result is reported.
                    Map map = new HashMap();
                    String contentData = "";
                    if (jmdResponse.getContentData() != null) {
                        JSONObject jsonObject = JSON.parseObject(jmdResponse.getContentData().toString());
                        if (jsonObject.containsKey("contentData")) {
                            contentData = jsonObject.getString("contentData");
                        }
                    }
                    map.put("update_tip", contentData);
                    map.put("version", systemVersion);
                    RxBus.getInstance().post("get_update_info", map);
                    getUpgradeResult();
                } else {
                    showShortToast(getString(R.string.Can_not_find_the_corresponding_upgrade_file));
                    error_reason.setText(getString(R.string.Can_not_find_the_corresponding_upgrade_file) + jmdResponse.getError_code());
                    llNetworkError.setVisibility(View.VISIBLE);
                    llNotUpdate.setVisibility(View.GONE);
                    rlUpdate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
                e.printStackTrace();
                error_reason.setText(R.string.net_error);
                llNetworkError.setVisibility(View.VISIBLE);
                llNotUpdate.setVisibility(View.GONE);
                rlUpdate.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Called once every packet of a file has been acknowledged. It asks the device to apply the
     * file, and the request used depends on type. The reply to each branch later calls download()
     * for the next file.
     */
    private void startUpdateDevice() {
        // Types 1 and 9 send update parameters built from the whole file. The reply (function byte
        // 15 or 21) goes to handUpdateSuccess, except that type 9 first sends the boot request.
        if (type == 1 || type == 9) {
            //用于普通升级
            byte[] bytes = HandleBluetoothDateConstants.getUpdateParam(contents);
            requestFirmwareUpdateCommand.send(bytes);
            requestFirmwareUpdateCommand.setReceivedCommandListener(this);

        } else if (type == 2) {
            appendLog(getString(R.string.update_success));
            position++;
            fileNowNum++;
            download();
        } else if (type == 3) {

            // Clearing the flag makes the next control-SD reply take the check/advance branch
            // instead of writing again.
            isUdatingSd = false;
            // Uses the same four trailer bytes as clear(), but with a leading 0x00 instead of
            // 0x01.
            byte[] bytes = new byte[]{0x00, contents[contents.length - 12], contents[contents.length - 11], contents[contents.length - 10], contents[contents.length - 9]};
            requestControlSdCommand.send(bytes);
            requestControlSdCommand.setReceivedCommandListener(this);
        } else {

            // All other types send flash parameters with a first argument of 0.
            byte[] bytes = HandleBluetoothDateConstants.getUpdateFlashParam(0, contents);
            requestUpdateFlashDateCommand.send(bytes);
            requestUpdateFlashDateCommand.setReceivedCommandListener(this);
        }
    }

    /**
     * Sends the first packet and sets up times and sendLocation; later packets go out one per
     * acknowledgement. Example: a 3120-byte file gives contentLength 3072, times 3-1=2 and
     * sendLocation 1024. The acks then send at 1024 (times 1), then at 2048 with a freshly read
     * length (times 0), and the next ack starts the apply step.
     */
    private void writeDevice() {
        appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
        contentLength = (contents.length - 48);
        LogUtils.e("测试写入长度", contentLength + "字节");
        // The first packet's length comes from its own header. For example, header bytes 0x01,0x00
        // give 259.
        length = (contents[1] & 0xFF) * 256 + (contents[2] & 0xFF) + 3;
        sendLocation = 0;
        // The transport's active command is swapped so that incoming replies are parsed by the
        // matching send command: the SD command for type 3 files, the flash command for all
        // others.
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
        // A payload under 1024 bytes is sent as a single packet with times 0, so the first ack
        // goes straight to the apply step.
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
            // 第一次砍1K数据
            sendLocation = DATE_SIZE;
            param = Arrays.copyOfRange(contents, 0, length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            // 循环砍1024字节发送
            times = contentLength / DATE_SIZE;
            times--;

        }
    }

    @OnClick({R.id.download_btn, R.id.ll_network_error})
    public void onViewClicked(View view) {
        // Only the download button does anything; the network-error area is bound here but falls
        // through to default.
        switch (view.getId()) {
            case R.id.download_btn:
                // Starts the update. The device is asked, with 0x01, to show its update panel, and
                // its reply (function byte 20) starts the first download. fileNowNum restarts at
                // 1.
                startProgressDialog(true);
                isUpdating = true;
                mDownloadProgressButton.setVisibility(View.GONE);
                loadedTip.setVisibility(View.VISIBLE);
                requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
                requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x01});
                RxBus.getInstance().post("startUpdate", true);
                fileNowNum = 1;
                break;
            default:
                break;

        }
    }


    @Override
    public void receivedSuccess(byte fuc, byte... path) {
        if (fuc == 15 || fuc == 21) {
            if (type == 9) {
                requestBootStm32UpdateCommand.send();
                requestBootStm32UpdateCommand.setReceivedCommandListener(this);
                return;
            }
            handUpdateSuccess(path);
        } else if (fuc == 20) {//显示面板回调
            if (isUpdating) {
                stopProgressDialog();
                if (path[0] == 1) {
                    // Increments sort, taking it from -1 to the first group, and starts that group
                    // at file 0.
                    sort++;
                    position = 0;
                    download();
                } else {
                    handFail(getString(R.string.show_update_panel_fail));
                }
            }
        } else if (fuc == sendQuickFlashCommand.getFucByte() || fuc == sendSdDateInitMachineCommand.getFucByte()) {//写数据回调
            // Replies to flash packets: 1 sends the next packet, 0 sends the same param again, and
            // 2 and 3 end the update.
            if (path[0] == 1) {
                handWriteSuccess(fuc, path);
            } else if (path[0] == 0) {
                if (OtgServer.getInstance().isRunning) {
                    OtgServer.getInstance().write(param);
                } else {
                    BluetoothServer.getInstance().write(param);
                }
            } else if (path[0] == 0x02) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.device_application_memory_failure));
            } else if (path[0] == 0x03) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.brush_into_data_length_error));
            }
        } else if (fuc == requestQuickClearCommand.getFucByte()) {//快速擦除数据回调
            // The erase reply controls writing: only 0x01 starts the packet transfer, and every
            // other status fails.
            stopProgressDialog();
            if (path[0] == 0x00) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_fail) + "");
            } else if (path[0] == 0x01) {
                writeDevice();//开始写数据
            } else if (path[0] == 0x02) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_flash_error) + "");
            } else if (path[0] == 0x03) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_lenth_error) + "");
            } else if (path[0] == 0x04) {
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.Erase_address_over) + "");
            }
        } else if (fuc == requestControlSdCommand.getFucByte()) {//控制sd是否可升级回调
            if (path[0] == 0x00) {//否
                handFail(getString(R.string.operation_failed_reason) + getString(R.string.request_function_error));
            } else if (path[0] == 0x01) {//是
                if (isUpdating) {
                    if (isUdatingSd) {
                        writeDevice();
                    } else {//查询数据库
                        // This is a plain string comparison, so only versions that sort at or
                        // after "2.01" character by character ask the device to check the ten
                        // trailer bytes. Other versions move straight to the next file.
                        if (systemVersion.compareTo("2.01") >= 0) {
                            byte[] bytes = new byte[]{contents[contents.length - 12], contents[contents.length - 11], contents[contents.length - 10], contents[contents.length - 9],
                                    contents[contents.length - 8], contents[contents.length - 7], contents[contents.length - 6], contents[contents.length - 5], contents[contents.length - 4], contents[contents.length - 3]};
                            requestCheckSdCommand.send(bytes);
                            requestCheckSdCommand.setReceivedCommandListener(this);
                        } else {
                            position++;
                            fileNowNum++;
                            download();
                        }
                    }

                } else {
                    // With no update running, an accepted control-SD request is followed by hiding
                    // the panel.
                    requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
                    requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x00});
                }
            }
        } else if (fuc == sendQuickSdCommand.getFucByte()) {//sd卡数据回调
            if (path[0] == 0x01) {//发送成功
                // A success resets the retry budget to 5. Each 0x00 decrements it and sends param
                // again, so five failures in a row with no success in between end the update.
                sdtime = 5;
                handSdWriteSuccess();
            } else if (path[0] == 0x00) {//发送失败
                sdtime--;
                if (sdtime == 0) {
                    handFail(getString(R.string.operation_failed_reason) + getString(R.string.time_out) + "");
                } else {
                    if (OtgServer.getInstance().isRunning) {
                        OtgServer.getInstance().write(param);
                    } else {
                        BluetoothServer.getInstance().write(param);
                    }
                }
            }
        } else if (fuc == requestCheckSdCommand.getFucByte()) {//检测数据库文件回掉
            // Check-SD reply: 1 moves to the next file, and 0 fails.
            if (path[0] == 0x01) {//包含
                position++;
                fileNowNum++;
                download();
            } else if (path[0] == 0x00) {//不包含
                handFail(getString(R.string.update_fail_info));
            }

        } else if (fuc == requestBootStm32UpdateCommand.getFucByte()) {//boot文件是否可写状态
            // Boot reply for type 9 files. Any status other than 1 is appended to the error text.
            if (path[0] == 0x01) {
                appendLog(getString(R.string.update_success));
                position++;
                fileNowNum++;
                download();
            } else {
                handFail(getString(R.string.update_stm32_boot_error) + path[0]);
            }
        } else if (requestFpgaUpdateCommand.getFucByte() == fuc) {
            if (path[0] == 1) {
                appendLog(getString(R.string.update_success));
                position++;
                fileNowNum++;
                download();
            } else {
                handFail("fpga升级效验失败");
            }
        }
    }

    /**
     * Moves the packet transfer forward after a write ack. Middle packets reuse the length read
     * from the first header and move sendLocation on by 1024. The last packet rereads its header
     * at sendLocation and sets sendLocation to contentLength, so progress reads 100.0.
     */
    private void handWriteSuccess(byte fuc, byte[] path) {
        if (times == 0) {//数据已全部发送
            LogUtils.e("测试写入成功", "飒飒");
            appendLog(getString(R.string.update_files) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
            startUpdateDevice();
        } else if (times > 1) {
            param = Arrays.copyOfRange(contents, sendLocation,
                    sendLocation + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = sendLocation + DATE_SIZE;
            // Progress percentage, rounded half-up to one decimal. For example, 2048 of 3072 gives
            // 66.7.
            double d = new BigDecimal(sendLocation / (float) contentLength * 100)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + d + "%");
            times--;
        } else {
            length = (contents[sendLocation + 1] & 0xFF) * 256
                    + (contents[sendLocation + 2] & 0xFF) + 3;
            param = Arrays.copyOfRange(contents, sendLocation, sendLocation
                    + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = contentLength;
            times--;
            double d = new BigDecimal(sendLocation / (float) contentLength * 100)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + d + "%");

        }
    }

    /**
     * Same packet stepping as handWriteSuccess, but for SD packets. The caller resets sdtime
     * before each call.
     */
    void handSdWriteSuccess() {
        if (times == 0) {//数据已全部发送
            LogUtils.e("测试写入成功", "飒飒");
            appendLog(getString(R.string.update_files) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
            startUpdateDevice();
        } else if (times > 1) {
            param = Arrays.copyOfRange(contents, sendLocation,
                    sendLocation + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = sendLocation + DATE_SIZE;
            double d = new BigDecimal(sendLocation / (float) contentLength * 100)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + d + "%");
            times--;

        } else {
            length = (contents[sendLocation + 1] & 0xFF) * 256
                    + (contents[sendLocation + 2] & 0xFF) + 3;
            param = Arrays.copyOfRange(contents, sendLocation, sendLocation
                    + length);
            if (OtgServer.getInstance().isRunning) {
                OtgServer.getInstance().write(param);
            } else {
                BluetoothServer.getInstance().write(param);
            }
            sendLocation = contentLength;
            times--;
            double d = new BigDecimal(sendLocation / (float) contentLength * 100)
                    .setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            appendLog(getString(R.string.write_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing) + " " + d + "%");

        }
    }


    /**
     * Handles the apply reply for types 1 and 9: 1 moves to the next file, while 0, 2 and 3 fail
     * with their own messages.
     */
    private void handUpdateSuccess(byte[] path) {
        if (path[0] == 0x01) {
            appendLog(getString(R.string.update_success));
            position++;
            fileNowNum++;
            download();

        } else if (path[0] == 0x00) {
            handFail(getString(R.string.update_fail_info));
        } else if (path[0] == 0x02) {
            handFail(getString(R.string.Data_length_error));
        } else if (path[0] == 0x03) {
            handFail(getString(R.string.Verification_address_error_can_not_determine_the_type_of_firmware));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing this fragment's commands from both transports stops device replies from
        // reaching a destroyed view.
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
    }

    @Override
    public void receivedFail(byte fuc, String error) {
        // Any exception thrown while reporting the failure is swallowed, so a late failure reply
        // cannot propagate from here.
        try {
            handFail(getString(R.string.operation_failed_reason) + error);
        } catch (Exception e) {

        }
    }

    @Override
    public void bluetoothDisconnected(byte fuc) {
        // During a restart the dropped link is expected, so it is logged and times is cleared.
        // Otherwise the error view asks the user to reconnect.
        if (isUpdating && isRestart) {
            times = 0;
            appendLog(getString(R.string.restart_success));
            appendLog(getString(R.string.Reconnection));
        } else {
            error_reason.setText(R.string.blueconnect_exception_please_exit_reply);
            llNetworkError.setVisibility(View.VISIBLE);
            llNotUpdate.setVisibility(View.GONE);
            rlUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Returns true when it handles the back press: during an update it asks whether to quit;
     * otherwise it posts finishUpdate and closes the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {// 按下返回键
            if (isUpdating) {
                showQuitDialog();
                return true;
            } else {
                RxBus.getInstance().post("finishUpdate", true);
                getActivity().finish();
                return true;
            }
        }

        return false;
    }


    /**
     * 重启
     */
    @SuppressLint("HandlerLeak")
    private void showRestartDialog() {
        // Shows no dialog itself. It records the restart, vibrates, reports the result, stores the
        // update flag, answers the restart command with no payload and shows the success state.
        isRestart = true;
        ((Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(1000);//最后是几毫秒，意思是震动多久

        getUpgradeResult();
        BaseApplication.getAppContext().getSharedPreferences("update", Context.MODE_PRIVATE).edit().putBoolean("update", true).commit();
        requestRestartCommand.reply(null);
        showLongToast(getString(R.string.Congratulations_the_has_been_successfully_upgraded));
        tvNotUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + systemVersion);
        llNotUpdate.setVisibility(View.VISIBLE);
        rlUpdate.setVisibility(View.GONE);
        // Bluetooth is marked as stopped and loses its active command, while the OTG state is left
        // as it is.
        BluetoothServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().isRunning = false;

        // The downloaded firmware folder is deleted, and a deletion failure is only printed.
        File file = new File(SystemConstants.firmUpdatePath);
        if (file.exists()) {
            try {
                FileUtils.deleteFileOrDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Moves one step through the list per call and recurses for steps that need no device
     * exchange. It checks, in order, whether all groups are done, whether the current group is
     * done, and whether the current entry is empty. Only after those checks does it download one
     * file, and a successful download leads to clear().
     */
    public void download() {
        if (versionEntity == null || versionEntity.getContentData().size() == 0) {
            return;
        }
        // Past the last group: report the result, store the update flag, and adopt the list's
        // version as systemVersion before posting update_success_info.
        if (sort >= versionEntity.getContentData().size()) {
            getUpgradeResult();
            BaseApplication.getAppContext().getSharedPreferences("update", Context.MODE_PRIVATE).edit().putBoolean("update", true).commit();
            ((Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(1000);//最后是几毫秒，意思是震动多久
            isUpdating = false;
            systemVersion = versionEntity.getVersion();
            RxBus.getInstance().post("update_success_info", systemVersion);
            // A getIsReboot of 0 finishes in place and hides the panel; any other value restarts
            // the device.
            if (versionEntity.getIsReboot() == 0) {
                showLongToast(getString(R.string.Congratulations_the_has_been_successfully_upgraded));
                tvNotUpdateTip.setText(getString(R.string.Congratulations_the_has_been_successfully_upgraded) + systemVersion);
                llNotUpdate.setVisibility(View.VISIBLE);
                rlUpdate.setVisibility(View.GONE);
                RxBus.getInstance().post("finishUpdate", true);
                requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
                requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x00});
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
            return;
        }
        // End of a group: a group with a non-zero reboot flag goes to the restart step instead of
        // moving on. Otherwise the next group starts at file 0.
        if (position >= versionEntity.getContentData().get(sort).getFileUrls().size()) {//一组升级完成
            if (versionEntity.getContentData().get(sort).getIsReboot() != 0) {
                appendLog(getString(R.string.device_restarting));
                showRestartDialog();
            } else {
                sort++;
                position = 0;
                download();
            }
            return;
        }
        // A null entry is skipped, but it is still counted in fileNowNum.
        if (versionEntity.getContentData().get(sort).getFileUrls().get(position) == null || "".equals(versionEntity.getContentData().get(sort).getFileUrls().get(position))) {
            position++;
            fileNowNum++;
            download();
            return;
        }

        appendLog(getString(R.string.down_file) + NumberUtils.getOrdinal(fileNowNum) + getString(R.string.update_file_ing));
        // type is set before the download so that clear() and the later steps use this group's
        // type.
        type = versionEntity.getContentData().get(sort).getType();
        // The file is saved under SystemConstants.firmUpdatePath. A failed download offers a retry
        // that calls download() again for the same entry, because sort and position are unchanged.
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
                showRetodo();
                showShortToast(getString(R.string.download_fail));
            }
        });
    }

    /**
     * Shows content as the single loading status line; each call replaces the previous text.
     */
    void appendLog(String content) {
        loadedTip.setVisibility(View.VISIBLE);
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        loadedTip.setTips(content);
    }

    /**
     * Retry keeps sort and position, so the same file is fetched again. Cancel ends the update,
     * answers the panel command with 0x00 and closes the activity.
     */
    void showRetodo() {
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(getActivity())
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry))
                .setRightButtonText(getString(R.string.re_todo))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View v) {
                        mdAlertDialog.dismiss();
                        isUpdating = false;
                        isUdatingSd = false;
                        RxBus.getInstance().post("finishUpdate", true);
                        requestDeviceShowBluetoothCommand.reply(new byte[]{(byte) 0x00});
                        getActivity().finish();
                    }

                    @Override
                    public void clickRightButton(View v) {
                        mdAlertDialog.dismiss();
                        download();
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    /**
     * Loads the downloaded file and sends its first request. Type 3 asks for SD control with 0x01
     * plus bytes length-12 to length-9. Other types ask for a quick erase with 0x00 plus bytes
     * length-12 to length-5.
     */
    void clear() {
        try {
            appendLog(getString(R.string.Ready_to_write) + NumberUtils.getOrdinal(fileNowNum) +
                    getString(R.string.update_file));
            contents = FileUtil.toByteArray(fileName);
            if (type == 3) {
                isUdatingSd = true;
                byte[] bytes = new byte[]{0x01, contents[contents.length - 12], contents[contents.length - 11], contents[contents.length - 10], contents[contents.length - 9]};
                requestControlSdCommand.send(bytes);
                requestControlSdCommand.setReceivedCommandListener(this);
            } else {
                byte[] bytes = new byte[]{0x00, contents[contents.length - 12], contents[contents.length - 11], contents[contents.length - 10], contents[contents.length - 9],
                        contents[contents.length - 8], contents[contents.length - 7], contents[contents.length - 6], contents[contents.length - 5]};
                requestQuickClearCommand.send(bytes);
                requestQuickClearCommand.setReceivedCommandListener(this);
            }
        } catch (IOException e) {
            // A read error clears contents, so handFail skips the SD control request.
            contents = null;
            showShortToast(R.string.get_file_error);
            handFail(getString(R.string.get_file_error));

        }

    }


    /**
     * Confirm sends the app to the background while the update continues. Quit ends the update the
     * same way as cancelling a retry.
     */
    void showQuitDialog() {
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(getActivity())
                .setTitleText(getString(R.string.tip))
                .setContentText(getString(R.string.In_the_updating_do_you_continue_to_decode_in_the_background_Confirm_that_you_will_continue_to_update_in_the_background_or_you_will_quit_directly))
                .setRightButtonText(getString(R.string.confirm))
                .setLeftButtonText(getString(R.string.quit))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View v) {
                        mdAlertDialog.dismiss();
                        isUpdating = false;
                        isUdatingSd = false;

                        RxBus.getInstance().post("finishUpdate", true);
                        requestDeviceShowBluetoothCommand.reply(new byte[]{(byte) 0x00});
                        getActivity().finish();
                    }

                    @Override
                    public void clickRightButton(View v) {
                        mdAlertDialog.dismiss();
                        getActivity().moveTaskToBack(true);
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();

    }


    /**
     * Common failure path: shows info, vibrates, shows the error view and stops the update. For
     * type 3 with a file loaded, it sends the 0x00 control-SD request; otherwise it asks the
     * device to hide its panel.
     */
    void handFail(String info) {
        showShortToast(info);

        ((Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE)).vibrate(1000);//最后是几毫秒，意思是震动多久

        error_reason.setText(info);
        llNetworkError.setVisibility(View.VISIBLE);
        llNotUpdate.setVisibility(View.GONE);
        rlUpdate.setVisibility(View.GONE);

        isUpdating = false;
        times = 0;
        RxBus.getInstance().post("finishUpdate", false);
        if (type == 0x03 && contents != null) {
            byte[] bytes = new byte[]{0x00, contents[contents.length - 12],
                    contents[contents.length - 11], contents[contents.length - 10], contents[contents.length - 9]};
            requestControlSdCommand.send(bytes);
            requestControlSdCommand.setReceivedCommandListener(this);
        } else {
            requestDeviceShowBluetoothCommand.setReceivedCommandListener(this);
            requestDeviceShowBluetoothCommand.send(new byte[]{(byte) 0x00});
        }

    }

    /**
     * Retry budget for SD packets, reset to 5 after every successful SD packet.
     */
    private int sdtime = 5;


    /**
     * Reports the update result with the device-id check code and the current systemVersion. It
     * passes null as the callback, and any exception is only printed.
     */
    void getUpgradeResult() {
        try {
            JMDHttpClient.getUpgradeResult(HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()), "3", "1", systemVersion, theme, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }
}
