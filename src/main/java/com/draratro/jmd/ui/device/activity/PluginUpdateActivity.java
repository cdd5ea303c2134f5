/*
 * Runs a firmware upgrade of a connected device through a chain of Bluetooth commands, and every
 * device reply arrives in onData, routed by command type. Pressing update sends the start command.
 * After its ack, the device info reply supplies system and device codes, which are sent to the
 * server. A 610 reply downloads the firmware, sends an info packet built from the file's trailer,
 * writes the file page by page, then sends the end and finish commands; a 612 reply only sends the
 * finish command. Any failure goes through showRetryDialog, which resets the page counter and lets
 * the user restart from the start command.
 */
package com.draratro.jmd.ui.device.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.common.storage.StoragePaths;
import com.draratro.jmd.R;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.api.ResultCallback;
import com.draratro.jmd.bean.JMDWgUpgradeEntity;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.command.AuthRetryCommand;
import com.draratro.jmd.bluetooth.command.KeyTableCommand;
import com.draratro.jmd.bluetooth.command.KeyTableRetryCommand;
import com.draratro.jmd.bluetooth.command.ResendCommand;
import com.draratro.jmd.bluetooth.request.RetrySendCommand;
import com.draratro.jmd.bluetooth.command.TimedCommandA;
import com.draratro.jmd.session.UsbConnectionManager;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.utils.DeviceUtils;
import com.draratro.jmd.utils.DownloadUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

//蓝牙接口设备更新
@NBSInstrumented
public class PluginUpdateActivity extends BaseActivity implements BluetoothCommand.ResultListener {

    /**
     * These views are filled in by the binding class below; they are null before binding and again
     * after unbind.
     */
    @BindView(R.id.device_code)
    TextView deviceCode;

    @BindView(R.id.draratro)
    TextView draratro;
    @BindView(R.id.system_code)
    TextView systemCode;

    @BindView(R.id.tv_system_code)
    TextView tvSystemCode;
    @BindView(R.id.tv_device_code)
    TextView tvDeviceCode;

    @BindView(R.id.re_down)
    Button reDown;
    @BindView(R.id.update)
    Button update;


    @BindView(R.id.im_new)
    ImageView imNew;

    @BindView(R.id.img_device)
    ImageView imgDevice;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.ll_version)
    LinearLayout llVersion;

    /**
     * Set from the server reply's content data on codes 610 and 612; its URL is the download
     * source, so downloadFirmware needs it set first.
     */
    JMDWgUpgradeEntity upgradeInfo;


    /**
     * Four-character codes read from the device info reply and passed to the upgrade query.
     */
    String systemCodeValue, deviceCodeValue;

    /**
     * There is one object per protocol step; onData compares the reply type with each object's
     * getType to decide which step answered, and each object gets this activity as its listener.
     */
    RetrySendCommand writeCommand = new RetrySendCommand();
    TimedCommandA upgradeInfoCommand = new TimedCommandA();
    KeyTableRetryCommand deviceInfoCommand = new KeyTableRetryCommand();
    KeyTableCommand finishCommand = new KeyTableCommand();
    AuthRetryCommand startCommand = new AuthRetryCommand();
    ResendCommand endCommand = new ResendCommand();

    /**
     * firmwareLength is the file size minus its 48-byte trailer, while firmwareData keeps the
     * whole file, trailer included, because the info and end packets read from the trailer.
     */
    private int firmwareLength;
    private byte[] firmwareData;
    private File firmwareFile;

    /**
     * currentPage is 1-based and only advances on a write ack; pageCount counts whole 1024-byte
     * pages, e.g. 3120 bytes minus 48 gives 3072 and 3 pages.
     */
    private int pageCount;
    private int currentPage = 1;

    /**
     * Reuses the file at the storage path if it already exists, otherwise downloads from
     * upgradeInfo's URL; either way the next step is sendUpgradeInfo.
     */
    private void downloadFirmware() {
        firmwareFile = new File(StoragePaths.filePath, StoragePaths.filePath);
        if (firmwareFile.exists()) {
            sendUpgradeInfo();
            return;
        }
        DownloadUtil.getInstance().download(upgradeInfo.getUrl(), StoragePaths.filePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filename) {
                // The listener's filename replaces the precomputed file, so the bytes read later
                // come from the downloaded file.
                firmwareFile = new File(filename);
                sendUpgradeInfo();
            }

            @Override
            public void onDownloading(int progress) {
                // Shows download progress in the title of the dialog opened when the update
                // started.
                sweetAlertDialog.setTitleText(getString(R.string.progress_download) + progress + "%");
            }

            @Override
            public void onDownloadFailed() {
                showRetryDialog(getString(R.string.download_fail));
            }
        });
    }


    /**
     * Sends the packet that starts at the current page's 1024-byte boundary, updating the progress
     * title first.
     */
    private void sendCurrentPage() {
        // Percent sent, rounded half-up to one decimal: page 2 of 3 gives 66.666… and shows 66.7.
        double v = new BigDecimal((float) currentPage / (float) pageCount * 100).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.send_wgUpdate) + v + "%");
        int offset = (currentPage - 1) * 1024;
        // At least three bytes are needed at the offset, since the length field sits at offset+1
        // and offset+2.
        if (offset < 0 || offset + 3 > firmwareData.length) {
            showRetryDialog(getString(R.string.upgrade_failed));
            return;
        }
        // Packet length is the big-endian 16-bit value at offset+1 and offset+2 plus the 3 header
        // bytes; 0x04 0x00 gives 1024 + 3 = 1027 bytes.
        int packLen = ((firmwareData[offset + 1] & 0xFF) * 256 + (firmwareData[offset + 2] & 0xFF) + 3);
        // A length running past the end of the data fails the upgrade instead of letting
        // copyOfRange pad or throw.
        if (packLen > firmwareData.length - offset) {
            showRetryDialog(getString(R.string.upgrade_failed));
            return;
        }
        writeCommand.setListener(this);
        // Only this packet's bytes are sent; the reply comes back through onData under
        // writeCommand's type.
        writeCommand.sendRawWithTimeout(Arrays.copyOfRange(firmwareData, offset, offset + packLen));
    }

    //发送文件末尾倒数第12至第5字节
    private void sendUpgradeInfo() {
        // The 48-byte minimum keeps the trailer indexes used below, down to length-12, inside the
        // array.
        firmwareData = FileUtils.getByte(firmwareFile);
        if (firmwareData == null || firmwareData.length < 48) {
            showRetryDialog(getString(R.string.upgrade_failed));
            return;
        }
        // The payload is a zero byte followed by the eight file bytes from length-12 to length-5,
        // in file order.
        byte[] sendData = new byte[9];
        sendData[0] = 0x00;
        sendData[1] = firmwareData[firmwareData.length - 12];
        sendData[2] = firmwareData[firmwareData.length - 11];
        sendData[3] = firmwareData[firmwareData.length - 10];
        sendData[4] = firmwareData[firmwareData.length - 9];
        sendData[5] = firmwareData[firmwareData.length - 8];
        sendData[6] = firmwareData[firmwareData.length - 7];
        sendData[7] = firmwareData[firmwareData.length - 6];
        sendData[8] = firmwareData[firmwareData.length - 5];
        // A 0x01 reply to this packet starts the paged write in beginFirmwareWrite.
        upgradeInfoCommand.sendWithTimeout(sendData);
        upgradeInfoCommand.setListener(this);
    }

    //去掉末尾48字节后按1024字节分页写入
    private void beginFirmwareWrite() {
        sweetAlertDialog.setTitleText(getString(R.string.send_wgUpdate));
        // The trailer is excluded from the paged length, but pages are still read from the start
        // of firmwareData.
        firmwareLength = firmwareData.length - 48;
        LogUtils.e("测试写入长度", firmwareLength + "字节");

        // Integer division keeps whole pages only. Page 1 is then sent, and onData sends each
        // later page one ack at a time.
        pageCount = firmwareLength / 1024;
        sendCurrentPage();
    }

    @Override
    public void initView() {
        setTitle(R.string.wgUpdate);
        dynamicAddSkinEnableView(reDown, "background", R.color.main_title_bg);
        dynamicAddSkinEnableView(update, "background", R.color.main_title_bg);
    }

    /**
     * Only the update id has a case here, and it starts the flow only while the Bluetooth link
     * reports connected.
     */
    @OnClick({R.id.update, R.id.re_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update:
                if (BluetoothServer.getInstance().checkConnected()) {
                    startProgressDialog(true);
                    // The start command's reply is handled first in onData, which leads on to the
                    // device info request.
                    startCommand.sendRequest();
                    startCommand.setListener(this);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plug_in_update;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Asks the server for upgrade data for the two codes. Network errors and failed replies both
     * end in the retry dialog, and a failed reply also shows its error code.
     */
    private void queryUpgradeInfo(String systemCode, String devicesCode) {
        JMDHttpClient.getWgUpgradeInfo(systemCode, devicesCode, new ResultCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                showRetryDialog(getString(R.string.Network_error));

            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                showRetryDialog(getString(R.string.upgrade_fail) + jmdResponse.getError_code());

            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // Code 610 fills the version panel, shows the update button and continues into the
                // firmware download.
                if (jmdResponse.getError_code() == 610) {
                    upgradeInfo = JSON.parseObject(jmdResponse.getContentData().toString(), JMDWgUpgradeEntity.class);
                    tvVersion.setText(upgradeInfo.getVersion());
                    // The description follows the saved language: any value containing zh shows
                    // upgradeMsg, and all others show upgradeMsgEn.
                    if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                        tvDes.setText(upgradeInfo.getUpgradeMsg());
                    } else {
                        tvDes.setText(upgradeInfo.getUpgradeMsgEn());
                    }
                    tvUpdateTime.setText(upgradeInfo.getUpdateTime());
                    sweetAlertDialog.setTitleText(getString(R.string.progress_download));
                    update.setVisibility(View.VISIBLE);
                    downloadFirmware();
                } else if (jmdResponse.getError_code() == 612) {
                    upgradeInfo = JSON.parseObject(jmdResponse.getContentData().toString(), JMDWgUpgradeEntity.class);
                    tvVersion.setText(upgradeInfo.getVersion());
                    if (SharedPreferencesUtils.getLanguage().contains("zh")) {
                        tvDes.setText(upgradeInfo.getUpgradeMsg());
                    } else {
                        tvDes.setText(upgradeInfo.getUpgradeMsgEn());
                    }
                    tvUpdateTime.setText(upgradeInfo.getUpdateTime());
                    update.setVisibility(View.GONE);
                    imNew.setVisibility(View.GONE);
                    sweetAlertDialog.changeAlertType(2);
                    sweetAlertDialog.setTitleText(getString(R.string.get_upgrade_info));
                    finishCommand.sendRequest();
                } else {
                    // Any other code is treated as a failure.
                    showRetryDialog(getString(R.string.upgrade_data));
                }
            }
        });
    }

    //设备对各命令的应答
    @Override
    public void onData(byte type, byte... data) {
        // Every reply carries a status in data[0], where 0x01 is success. The branches are tried
        // in order, and only the first command whose type matches is handled.
        if (startCommand.getType() == type) {
            if (data[0] == 0x01) {
                // The device info request waits 1200 ms after the start ack; the Handler posts to
                // the looper of the calling thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        deviceInfoCommand.sendRequest();
                        deviceInfoCommand.setListener(PluginUpdateActivity.this);
                    }
                }, 1200);
            } else {
                showRetryDialog(getString(R.string.enter_upgrade));
            }
        } else if (deviceInfoCommand.getType() == type) {
            if (data[0] == 0x01) {
                // The system code comes from four bytes at index 13 and the device code from four
                // bytes at index 17, read as Latin-1 characters.
                systemCodeValue = BluetoothPacketCodec.bytesToLatin1String(data, 13, 4);
                deviceCodeValue = BluetoothPacketCodec.bytesToLatin1String(data, 17, 4);
                tvSystemCode.setText(systemCodeValue);
                tvDeviceCode.setText(deviceCodeValue);
                queryUpgradeInfo(systemCodeValue, deviceCodeValue);

            } else {
                showRetryDialog(getString(R.string.Get_device_data_failed));
            }
        } else if (upgradeInfoCommand.getType() == type) {
            if (data[0] == 0x01) {
                beginFirmwareWrite();
            } else {
                showRetryDialog(getString(R.string.Notification_failed));
            }
        } else if (writeCommand.getType() == type) {
            if (data[0] == 0x01) {
                // Pages go out strictly one at a time: the next is sent only when the previous one
                // is acked, and after page pageCount the end packet follows.
                if (currentPage < pageCount) {
                    currentPage++;
                    sendCurrentPage();
                } else {
                    // The end payload is four zero bytes followed by the six file bytes from
                    // length-8 to length-3.
                    byte[] sendData = new byte[10];
                    sendData[0] = 0x00;
                    sendData[1] = 0x00;
                    sendData[2] = 0x00;
                    sendData[3] = 0x00;
                    sendData[4] = firmwareData[firmwareData.length - 8];
                    sendData[5] = firmwareData[firmwareData.length - 7];
                    sendData[6] = firmwareData[firmwareData.length - 6];
                    sendData[7] = firmwareData[firmwareData.length - 5];
                    sendData[8] = firmwareData[firmwareData.length - 4];
                    sendData[9] = firmwareData[firmwareData.length - 3];
                    endCommand.sendWithTimeout(sendData);
                    endCommand.setListener(this);
                }
            } else {
                showRetryDialog(getString(R.string.upgrade_failed));
            }
        } else if (finishCommand.getType() == type) {
            // A successful finish ends both the 610 and 612 flows with the success dialog and a
            // vibration.
            if (data[0] == 0x01) {
                imNew.setVisibility(View.GONE);
                update.setVisibility(View.GONE);
                showFinishDialog(getString(R.string.Plug_in_upgrade_success));
                DeviceUtils.vibrate2(mContext);
            } else {
                showRetryDialog(getString(R.string.intermediate_data_failed));
            }
        } else if (endCommand.getType() == type) {
            if (data[0] == 0x01) {
                // The finish command is sent only after the end command's ack.
                finishCommand.sendRequest();
                finishCommand.setListener(this);
            } else {
                showRetryDialog(getString(R.string.end_command_failed));
            }
        }
    }

    /**
     * Resets currentPage so a restart rewrites from the first page, and sends the finish command
     * before showing the dialog.
     */
    public void showRetryDialog(String msg) {
        currentPage = 1;
        finishCommand.sendRequest();
        sweetAlertDialog.setTitleText(msg).setConfirmText(getString(R.string.restart_upgrade)).setCancelText(getString(R.string.back)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                sweetAlertDialog.dismiss();
                // A restart needs USB or Bluetooth connected; otherwise the Bluetooth manager
                // screen is opened instead.
                if (UsbConnectionManager.getInstance().connected || BluetoothServer.getInstance().connected) {
                    startProgressDialog(true);
                    startCommand.sendRequest();
                    startCommand.setListener(PluginUpdateActivity.this);
                } else {
                    startActivity(BuletoothManagerActivity.class);
                }
            }
        }).changeAlertType(1);
        sweetAlertDialog.show();
    }

    @Override
    public void onMessage(byte type, String message) {
        // Any message from a command, whatever its type, is shown in the retry dialog.
        showRetryDialog(message);
    }

    @Override
    public void onDone(byte type) {
        // Any onDone callback, whatever its type, replaces the page with the error view using the
        // currency_is_not_supported string.
        showErrorView(getString(R.string.currency_is_not_supported));

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that activity creation is measured; the
        // lifecycle overrides below only wrap their super calls with the same instrumentation.
        NBSTraceEngine.startTracing(PluginUpdateActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PluginUpdateActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PluginUpdateActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PluginUpdateActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PluginUpdateActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PluginUpdateActivity.class.getName());
        super.onStop();
    }
}
