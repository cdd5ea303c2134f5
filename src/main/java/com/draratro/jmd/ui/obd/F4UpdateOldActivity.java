/*
 * Loads the firmware files a server reports for an OBD device and streams each one to the device
 * in 512-byte blocks. The isUpgrading flag picks the transport: the Wi-Fi socket when set,
 * Bluetooth otherwise. requestFirmwareInfo fills pendingFiles, and the update button downloads
 * every file in order. processNextFile then parses each file's header and calls sendNextBlock, and
 * each accepted ACK event advances the shared counters and sends the next block. After the last
 * file, a finishing packet and a version packet go out. packetTimer resends the last packet when
 * no ACK arrives, and a Wi-Fi receiver plus bus subscriptions react to link changes.
 */
package com.draratro.jmd.ui.obd;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.CollectionUtils;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.common.config.AppPaths;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.Esp32ParamEntity;
import com.draratro.jmd.bluetooth.BluetoothConnection;
import com.draratro.jmd.bluetooth.ObdPacketUtils;
import com.draratro.jmd.bluetooth.WifiSocket;
import com.draratro.jmd.bluetooth.event.BleemAckReceiveEvent;
import com.draratro.jmd.bluetooth.event.BlueConnectEvent;
import com.draratro.jmd.bluetooth.event.BlueDisconnectEvent;
import com.draratro.jmd.bluetooth.event.ServerStartEvent;
import com.draratro.jmd.bluetooth.event.SocketSuccess;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.utils.WifiLManager;
import com.draratro.jmd.widget.EspLinearLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * Activity whose fields hold the transfer cursor: fileIndex, blockIndex, offset and sentBytes,
 * plus the parsed header of the current file.
 */
@NBSInstrumented
public class F4UpdateOldActivity extends BaseActivity {
    /**
     * Set to the version of the last pending file once the whole transfer finishes, and shown in
     * tvF4Code.
     */
    String currentVersion;
    @BindView(R.id.tv_esp32_code)
    TextView tvEsp32Code;
    @BindView(R.id.tv_f4_code)
    TextView tvF4Code;
    @BindView(R.id.im_new_f4)
    ImageView im_new_f4;
    @BindView(R.id.ll_f4_update)
    LinearLayout llF4Update;
    @BindView(R.id.getinfo)
    Button getinfo;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.re_down)
    Button re_down;
    /**
     * Copied into the static BaseRegisterActivity.tag on Bluetooth connect and disconnect; the
     * server_start and ACK handlers return early unless that shared tag equals this class's simple
     * name.
     */
    private String tag = "";
    /**
     * Parsed from the server's 9002 response; startUpgrade sends its packet only when this list is
     * non-empty.
     */
    List<Esp32ParamEntity> esp32Params = new ArrayList<>();
    /**
     * Files to download and then flash, in order; fileIndex walks it in both phases and is reset
     * to 0 between them.
     */
    List<Esp32ParamEntity> pendingFiles = new ArrayList<>();
    int fileIndex = 0;
    SweetAlertDialog progressDialog;
    /**
     * Read from header bytes 20..23; sendNextBlock compares sentBytes with it to choose between a
     * data block and the end packet, and to compute the progress percentage.
     */
    long totalSize;
    /**
     * Read from header bytes 16..19 and sent as the leading field of every data packet; the end
     * packet sends blockCount - sentBytes / 512 instead.
     */
    long blockCount;
    /**
     * Header bytes 24..25, appended to the end packet of each file.
     */
    byte[] checksum;
    /**
     * Start of the next 512-byte slice within firmwareData; it advances by 512 per accepted ACK
     * and is reset per file.
     */
    long offset;
    int sentBytes;
    byte[] fileMagic;
    byte[] fileHeader;
    /**
     * File contents after the 512-byte header; data blocks are sliced from here.
     */
    private byte[] firmwareData;
    /**
     * Last data packet built, kept so packetTimer can resend it unchanged.
     */
    byte[] packet;
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private WifiReceiver wifiReceiver = new WifiReceiver();

    /**
     * Handles Wi-Fi broadcasts during an upgrade: on a connected network it may reopen the socket,
     * on Wi-Fi enabled it asks to join the device network, and on Wi-Fi disabled it shows an
     * error.
     */
    public class WifiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                Log.i("wifiReceiver", "");
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (!info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        LogUtils.e("wifiReceiver", "" + wifiInfo.getSSID());
                        if (wifiInfo.getSSID().equals("")) {
                            if (isUpgrading) {
                                progressDialog.setTitleText("升级中，请稍后");
                                // A successful connect raises SocketSuccess, whose handler in
                                // initView resumes with processNextFile at the current fileIndex.
                                WifiSocket.connect();
                            }
                        } else {
                            if (isConnectingWifi) {
                                showErrorDialog("连接失败，升级过程中请不要切换wifi");
                            }
                        }
                    }
                }
            }
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    LogUtils.e("wifiReceiver", "");
                    if (isUpgrading) {
                        WifiLManager.connectWifi(mContext, "", "", WifiLManager.WifiEncType.WPA);
                    }
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {

                    LogUtils.e("wifiReceiver", "");
                    if (isUpgrading) {
                        showErrorDialog("连接失败，升级过程中请不要关闭手机wifi功能");
                    }
                }
            }
        }
    }

    /**
     * Signed byte 4 of the current file, widened to int; sendNextBlock moves to the next file once
     * blockIndex reaches it. For example, 0x05 gives 5, but 0x90 gives -112, so that file is
     * skipped.
     */
    private int fileCount = 0;
    /**
     * Counts accepted ACKs for the current file; it is also shown, plus one, in the progress
     * title.
     */
    int blockIndex = 0;
    /**
     * isUpgrading routes every send to WifiSocket instead of Bluetooth. restartDownload clears it,
     * and processNextFile clears both flags after the last file.
     */
    boolean isConnectingWifi, isUpgrading = false;

    /**
     * Fires once 8 s after start, doing nothing on its 2 s ticks; at the end it re-requests the
     * Wi-Fi connection if an upgrade is running.
     */
    CountDownTimer retryTimer = new CountDownTimer(8000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            if (isUpgrading) {
                WifiLManager.connectWifi(mContext, "", "", WifiLManager.WifiEncType.WPA);
            }
        }
    };
    /**
     * Compared in packetTimer: a Bluetooth resend happens only when more than 8000 ms have passed
     * since this time.
     */
    long lastUpdateTime;
    /**
     * Started after each data block and cancelled by an accepted ACK. When it expires it resends
     * packet if Bluetooth is still connected, otherwise it shows a disconnect error.
     */
    CountDownTimer packetTimer = new CountDownTimer(8000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (BluetoothConnection.getInstance().isConnected) {
                if (isUpgrading) {

                    WifiSocket.send(F4UpdateOldActivity.this.packet);
                } else {
                    if (System.currentTimeMillis() - lastUpdateTime > 8000) {
                        BluetoothConnection.getInstance().send(packet);
                    }
                }

            } else {
                showErrorDialog("手机已经断开obd，请重新链接");
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_f4_upload;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.f4);
        // A successful socket connect while upgrading continues the flash from the current
        // fileIndex.
        mRxManager.on("", new Action1<SocketSuccess>() {
            @Override
            public void call(SocketSuccess socketSucessEvent) {
                if (isUpgrading) {
                    processNextFile();
                }
            }
        });
        mRxManager.on("blue_connect", new Action1<BlueConnectEvent>() {
            @Override
            public void call(BlueConnectEvent event) {
                // Claiming the shared tag here is what lets the server_start and ACK handlers
                // below act for this screen.
                tag = F4UpdateOldActivity.class.getSimpleName();
                BaseRegisterActivity.tag = tag;
                Log.e("", "" + BaseRegisterActivity.tag + "call");
                sendQueryPacket();
            }
        });
        mRxManager.on("blue_disconnect", new Action1<BlueDisconnectEvent>() {
            @Override
            public void call(BlueDisconnectEvent event) {
                tag = F4UpdateOldActivity.class.getSimpleName();
                BaseRegisterActivity.tag = tag;
                Log.e("", "" + BaseRegisterActivity.tag + "call");
                if (isUpgrading) {
                    showErrorDialog("FreeBooter蓝牙断开连接，升级中断");
                }
            }
        });
        // Starts streaming the current file. It relies on processNextFile having already loaded
        // firmwareData and the header fields.
        mRxManager.on("server_start", new Action1<ServerStartEvent>() {
            @Override
            public void call(ServerStartEvent event) {

                Log.e("", "" + BaseRegisterActivity.tag + "server_start");
                if (!BaseRegisterActivity.tag.equals(F4UpdateOldActivity.class.getSimpleName())) {
                    return;
                }
                LogUtils.e("", "开始升级");
                sendNextBlock();
            }
        });
        mRxManager.on("", new Action1<BleemAckReceiveEvent>() {
            @Override
            public void call(BleemAckReceiveEvent event) {

                Log.e("", "" + BaseRegisterActivity.tag + "BleemAckReceive");
                if (!BaseRegisterActivity.tag.equals(F4UpdateOldActivity.class.getSimpleName())) {

                    return;
                }
                // Only status 1 advances. Any other status leaves packetTimer running, so the same
                // packet is resent after 8 s. For example, after the third accepted ACK offset is
                // 1536, and the next slice is bytes 1536..2047.
                int status = event.mBleemAckPacket.getStatus();
                if (status == 1) {

                    packetTimer.cancel();
                    blockIndex++;
                    sentBytes += 512;
                    offset += 512;
                    sendNextBlock();
                }
            }
        });

        // The receiver stays registered for the activity's lifetime and is removed in onDestroy.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(wifiReceiver, intentFilter);


    }

    /**
     * Drops the Wi-Fi network, unregisters the receiver, cancels both timers, and clears the
     * listener held by the shared DownloadUtil instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("", tag + "onDestroy");
        if(WifiLManager.getConnectedSsid(mContext).equals("")){
            WifiLManager.disconnectWifi(mContext);
        }

        WifiLManager.removeWifi(mContext, "");
        unregisterReceiver(wifiReceiver);
        packetTimer.cancel();
        DownloadUtil.getInstance().listener = null;
        retryTimer.cancel();
    }

    /**
     * The update button needs a non-empty pendingFiles and a live Bluetooth link; otherwise it
     * opens the Bluetooth manager screen in mode 2 or shows a toast.
     */
    @OnClick({R.id.getinfo, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getinfo:
                sendQueryPacket();
                break;
            case R.id.update:
                if (pendingFiles != null && pendingFiles.size() > 0) {
                    if (BluetoothConnection.getInstance().isConnected) {
                        BluetoothDevice device = BluetoothConnection.getInstance().device;
                        String name = device.getName();
                        if (name.contains("")) {
                            restartDownload();

                        } else {
                            showShortToast(getString(R.string.now_connect_no_obd));
                            BuletoothManagerActivity.Action(mContext, 2);
                        }
                    } else {

                        BuletoothManagerActivity.Action(mContext, 2);
                    }

                } else {
                    showShortToast("");
                }
                break;
        }
    }

    /**
     * Downloads pendingFiles[fileIndex] into DOWNLOAD_PATH, and chains the next download from the
     * success callback. With 3 files the index goes 0, 1, 2, then resets to 0 and the flash
     * starts.
     */
    private void downloadCurrentFile() {
        stopProgressDialog();
        startProgressDialog("下载数据文件中", true);
        DownloadUtil.getInstance().download(pendingFiles.get(fileIndex).getFile_url(), AppPaths.DOWNLOAD_PATH, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Each pending file is downloaded in turn before the upgrade starts from the first.
                if (fileIndex < pendingFiles.size() - 1) {
                    fileIndex++;
                    downloadCurrentFile();
                    return;
                }
                fileIndex = 0;
                stopProgressDialog();
                showUpgradeDialog();
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                // Showing re_down allows a retry, which calls this method again without resetting
                // fileIndex, so the retry resumes at the file that failed.
                re_down.setVisibility(View.VISIBLE);
                stopProgressDialog();
                showErrorDialog("下载失败，请重新下载");
            }
        });
    }

    /**
     * Clears the listed update rows, then sends the payload followed by its 2-byte CRC-16 computed
     * by the native AesCrcCalculate. Without a link it opens the Bluetooth manager instead.
     */
    final void sendQueryPacket() {
        if (BluetoothConnection.getInstance().isConnected) {
            llF4Update.removeAllViews();
            byte[] inputBytes = {};
            byte crcBytes[] = new byte[2];
            AesCrcCalculate.crc16Calc(inputBytes, crcBytes, inputBytes.length);
            byte[] sendBytes = ObdPacketUtils.concat(inputBytes, crcBytes);

            BluetoothConnection.getInstance().send(sendBytes);
        } else {
            startActivity(BuletoothManagerActivity.class);
        }
    }

    /**
     * Starts again from the first file and forces Bluetooth mode before downloading.
     */
    final void restartDownload() {
        fileIndex = 0;

        isUpgrading = false;
        downloadCurrentFile();
    }

    /**
     * Sends one 512-byte data block, or the end packet once sentBytes reaches totalSize. The ACK
     * handler calls it again after each accepted block.
     */
    void sendNextBlock() {
        // Once blockIndex reaches fileCount the file is treated as done: the per-file counters
        // reset and the next file is loaded.
        if (blockIndex >= fileCount) {
            blockIndex = 0;
            fileIndex++;
            offset = 0;
            sentBytes = 0;
            processNextFile();
            return;
        }

        LogUtils.e("", "" + sentBytes + "" + totalSize);
        // Float division, then rounded half-up to one decimal: sentBytes 1000 of 3000 gives 33.3.
        // totalSize must be non-zero, since 0/0 gives NaN and the BigDecimal constructor throws
        // NumberFormatException on it.
        BigDecimal bigDecimal = new BigDecimal((float) (sentBytes) / totalSize * 100);
        double scale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        progressDialog.setTitleText("" + fileCount + "个文件,升级第" + (blockIndex + 1) + "个文件中，请稍后" + scale + "%");
        if (sentBytes < totalSize) {
            byte[] blockNumBytes = ObdPacketUtils.longToBytes(blockCount);
            byte[] lengthBytes = ObdPacketUtils.longToBytes(512L);

            // copyOfRange pads with zeros past the end of the array, so a short final block is
            // still 512 bytes: with 1300 data bytes and offset 1024, this gives 276 data bytes and
            // 236 zeros.
            byte[] bleemBytes = Arrays.copyOfRange(firmwareData, (int) offset, (int) offset + 512);
            byte[] inputBytes = {};
            // Payload layout: blockCount bytes, then the length 512, then the slice; buildPacket
            // wraps it for sending.
            inputBytes = ObdPacketUtils.concat(inputBytes, blockNumBytes);
            inputBytes = ObdPacketUtils.concat(inputBytes, lengthBytes);
            inputBytes = ObdPacketUtils.concat(inputBytes, bleemBytes);
            packet = ObdPacketUtils.buildPacket(inputBytes);
            if (isUpgrading) {
                WifiSocket.send(packet);
            } else {
                BluetoothConnection.getInstance().send(packet);
            }
            packetTimer.start();

        } else {
            // The end packet carries the remaining block count, the bytes sent and the checksum.
            // With blockCount 8 and sentBytes 4096, the first field is 8 - 4096/512 = 0. The Wi-Fi
            // variant pads it with 510 zero bytes.
            byte[] inputBytes = {};
            inputBytes = ObdPacketUtils.concat(inputBytes, ObdPacketUtils.longToBytes(blockCount - (sentBytes / 512)));
            inputBytes = ObdPacketUtils.concat(inputBytes, ObdPacketUtils.longToBytes((long) sentBytes));
            inputBytes = ObdPacketUtils.concat(inputBytes, checksum);
            if (isUpgrading) {
                inputBytes = ObdPacketUtils.concat(inputBytes, new byte[510]);
                WifiSocket.send(ObdPacketUtils.buildPacket(inputBytes));
            } else {
                BluetoothConnection.getInstance().send(ObdPacketUtils.buildPacket(inputBytes));
            }
        }
    }

    /**
     * Reuses a progress dialog that is already showing, otherwise creates one, then starts the
     * flash at the current fileIndex.
     */
    void showUpgradeDialog() {

        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);

            progressDialog.show();
            progressDialog.setTitleText("" + pendingFiles.size() + "个文件,升级第一个文件中，请稍后");
        }
        processNextFile();
    }


    /**
     * Either finishes the whole transfer, or loads pendingFiles[fileIndex] and sends its first
     * block. A file whose count byte is not positive is skipped by recursing with the next index.
     */
    void processNextFile() {
        if (fileIndex >= pendingFiles.size()) {
            byte[] inputBytes = {};
            if (isUpgrading) {
                // The finishing packet is 520 zero bytes over Wi-Fi and an empty payload over
                // Bluetooth.
                inputBytes = ObdPacketUtils.concat(inputBytes, new byte[520]);
                WifiSocket.send(ObdPacketUtils.buildPacket(inputBytes));

            } else {
                BluetoothConnection.getInstance().send(ObdPacketUtils.buildPacket(inputBytes));
            }

            if (isUpgrading) {
                byte[] inputBytes2 = {};
                // fileIndex - 1 is the last file, so this branch needs at least one pending file;
                // the version packet carries that file's version.
                String version = pendingFiles.get(fileIndex - 1).getVersion();
                LogUtils.e("", version);
                inputBytes2 = ObdPacketUtils.concat(inputBytes2, ObdPacketUtils.versionToBytes(version));
                WifiSocket.send(ObdPacketUtils.buildVersionPacket(inputBytes2));
            } else {
                byte[] inputBytes2 = {};
                String version = pendingFiles.get(fileIndex - 1).getVersion();
                LogUtils.e("", version);
                inputBytes2 = ObdPacketUtils.concat(inputBytes2, ObdPacketUtils.versionToBytes(version));
                BluetoothConnection.getInstance().send(ObdPacketUtils.buildVersionPacket(inputBytes2));
            }
            isUpgrading = false;
            isConnectingWifi = false;
            progressDialog.setTitleText("").setConfirmText("").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismiss();

                }
            }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

            showShortToast("");
            im_new_f4.setVisibility(View.GONE);
            currentVersion = pendingFiles.get(fileIndex - 1).getVersion();
            tvF4Code.setText(currentVersion);
            update.setVisibility(View.GONE);
        } else {
            try {
                File file = new File(pendingFiles.get(fileIndex).getPath());
                // Reads the whole file into memory. Any exception from reading or slicing ends in
                // the error dialog and stops the transfer; for example, a file shorter than 512
                // bytes makes copyOfRange(512, length) throw.
                byte[] fileBytes = FileUtils.getByte(file);
                fileCount = fileBytes[4];
                if (fileCount > 0) {
                    // 512-byte header: block count at 16, total size at 20, checksum at 24
                    fileHeader = Arrays.copyOfRange(fileBytes, 0, 512);
                    firmwareData = Arrays.copyOfRange(fileBytes, 512, fileBytes.length);
                    fileMagic = Arrays.copyOfRange(fileBytes, 0, 4);
                    blockCount = ObdPacketUtils.bytesToLong(Arrays.copyOfRange(fileHeader, 16, 20));
                    totalSize = ObdPacketUtils.bytesToLong(Arrays.copyOfRange(fileHeader, 20, 24));
                    checksum = Arrays.copyOfRange(fileHeader, 24, 26);

                    sendNextBlock();
                } else {
                    fileIndex++;
                    processNextFile();
                }

            } catch (Exception e) {
                showErrorDialog("");
            }
        }

    }

    /**
     * Opens a progress dialog and, if esp32Params is non-empty, sends one framed packet over
     * Bluetooth.
     */
    void startUpgrade() {
        progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);

        progressDialog.show();
        progressDialog.setTitleText("升级中，请稍后");
        if (!CollectionUtils.isNullOrEmpty(esp32Params)) {
            byte[] inputBytes = new byte[]{};
            inputBytes = ObdPacketUtils.buildPacket(inputBytes);
            BluetoothConnection.getInstance().send(inputBytes);
        } else {
            showShortToast("");
        }
    }

    /**
     * The lifecycle overrides below only wrap the superclass calls with tracing hooks.
     */
    @Override
    protected void onCreate(Bundle avedInstanceState) {
        NBSTraceEngine.startTracing(F4UpdateOldActivity.class.getName());
        super.onCreate(avedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, F4UpdateOldActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(F4UpdateOldActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(F4UpdateOldActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(F4UpdateOldActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(F4UpdateOldActivity.class.getName());
        super.onStop();
    }

    /**
     * Queries the server for the given code and sort. Response 9001 shows the single returned
     * entry and hides the update controls. Response 9002 lists each entry, and sets its local path
     * to DOWNLOAD_PATH plus the file name taken from its URL.
     */
    void requestFirmwareInfo(String code, int sort) {
        GroupApi.checkF4Update(code, "" + sort, new ApiCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse model) {
                stopProgressDialog();
                if (model.getError_code() == 9001) {
                    Esp32ParamEntity esp32Param = null;
                    try {
                        esp32Param = JSON.parseObject(model.getContentData().toString(), Esp32ParamEntity.class);
                    } catch (Exception e) {
                        im_new_f4.setVisibility(View.GONE);
                    }
                    im_new_f4.setVisibility(View.GONE);
                    if (esp32Param != null) {
                        EspLinearLayout espLinearLayout = new EspLinearLayout(mContext, esp32Param);
                        llF4Update.addView(espLinearLayout);
                    }
                    re_down.setVisibility(View.GONE);
                    getinfo.setVisibility(View.GONE);
                    showShortToast("f4已经是最新版本，不需要升级");
                } else if (model.getError_code() == 9002) {
                    startProgressDialog("", true);
                    im_new_f4.setVisibility(View.VISIBLE);
                    esp32Params = JSON.parseArray(model.getContentData().toString(), Esp32ParamEntity.class);
                    Esp32ParamEntity esp32Param;
                    for (int i = 0; i < esp32Params.size(); i++) {
                        esp32Param = esp32Params.get(i);
                        esp32Param.setPath(AppPaths.DOWNLOAD_PATH + DownloadUtil.getNameFromUrl(esp32Param.getFile_url()));
                        EspLinearLayout espLinearLayout = new EspLinearLayout(mContext, esp32Params.get(i));
                        llF4Update.addView(espLinearLayout);
                    }
                    re_down.setVisibility(View.VISIBLE);
                    getinfo.setVisibility(View.GONE);
                    // Appends without clearing, so every 9002 response adds its entries after any
                    // already pending.
                    pendingFiles.addAll(esp32Params);
                    stopProgressDialog();
                    re_down.setVisibility(View.GONE);
                    update.setVisibility(View.VISIBLE);
                }

            }

            // Errors and failures leave the screen unchanged.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse fail) {
            }
        });
    }

    /**
     * Reuses the progress dialog if it is showing, then switches it to an error with a dismiss
     * button. Transfer flags and timers are left untouched.
     */
    public void showErrorDialog(String text) {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            progressDialog.show();
        }
        progressDialog.setTitleText(text).setConfirmText("").setCancelText("").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();

            }
        }).changeAlertType(SweetAlertDialog.ERROR_TYPE);

    }

    /**
     * Retries the download at the current fileIndex, not from the first file.
     */
    @OnClick(R.id.re_down)
    public void onViewClicked() {
        startProgressDialog("", true);
        downloadCurrentFile();
    }

}
