/*
 * Runs an update of a Bluetooth-connected device. It asks the device for its version strings,
 * queries the server for matching update files, downloads them one after another and streams each
 * file to the device in 512-byte chunks. Device replies arrive as byte arrays through the
 * mRxManager subscribers registered in initView, and each reply decides the next step, so the
 * transfer is a chain of send, acknowledge, send. The index field first walks allList during
 * downloads and is then reset to walk it again while sending; content, length, writelenth and
 * lengthContent track progress inside the current file. Packets go through BluetoothServer, or
 * through SocketServer when isWifi is set, and every failure path ends in handFail, whose retry
 * button restarts either the sending or the whole download.
 */
package com.draratro.jmd.ui.obd.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseFragment;
import com.draratro.common.baseapp.BaseApplication;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.CollectionUtils;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.Esp32ParamEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.SocketServer;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.jmd.utils.WifiLManager;
import com.draratro.jmd.widget.EspLinearLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class Esp32UpdateFragment extends BaseFragment {

    @BindView(R.id.getinfo)
    Button getinfo;
    @BindView(R.id.tv_f4_code)
    TextView tvF4Code;
    @BindView(R.id.tv_esp32_code)
    TextView tvEsp32Code;
    @BindView(R.id.re_down)
    Button re_down;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.ll_esp32_update)
    LinearLayout llEsp32Update;
    @BindView(R.id.im_new_esp32)
    ImageView im_new_esp32;
    /**
     * esp32List holds only the entries from the latest 9002 server reply, while allList
     * accumulates them and is the list that downFile and startSendDate walk through.
     */
    List<Esp32ParamEntity> esp32List = new ArrayList<>();
    List<Esp32ParamEntity> allList = new ArrayList<>();
    /**
     * One dialog shared by the progress, success and error states; methods reuse it while it is
     * showing and replace it otherwise, switching its look in place with changeAlertType.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Bytes and size of the file currently being sent, both set in startSendDate before its first
     * chunk.
     */
    private byte[] content;
    private long length;
    /**
     * lengthContent is the offset of the next chunk in content and writelenth the count used for
     * the end test and the percentage; both are reset to 0 per file and advance together by 512 on
     * each accepted chunk.
     */
    private long lengthContent;
    private int writelenth;
    private long writeAddress;
    private String systemEsp;
    private String STM32;
    /**
     * Position in allList, shared by the download chain and the send chain; each chain resets it
     * to 0 before it starts.
     */
    private int index = 0;
    /**
     * Set by the server_start event and cleared when the update completes; it chooses which
     * failure messages apply and whether retry skips the download.
     */
    private boolean startSendBywifi;
    private WifiReceiver wifiReceiver = new WifiReceiver();
    static final String WIFI_NAME="";
    /**
     * Selects SocketServer over BluetoothServer for chunks and enables the Wi-Fi related handlers
     * and messages.
     */
    private boolean isWifi=false;
    /**
     * Fires once after 8 seconds; the 2-second ticks do nothing. It is cancelled when server_start
     * arrives and in onDestroy, so it only reports a timeout if that event has not come first.
     */
    CountDownTimer timerConnectOut = new CountDownTimer(8000, 2000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            handFail("连接超时，请退出重试");

        }
    };
    private String text="";
@Override
    public int getLayoutId() {
        return R.layout.activity_esp32;
    }

    @Override
    public void initPresenter() {

    }
    /**
     * Starts true, so events arriving before the first visible hint are ignored by every handler
     * that checks it.
     */
    boolean isHidden = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {//相当于Fragment的onPause
            isHidden = true;
        } else {//相当于Fragment的onResume
            isHidden = false;
        }
    }

    @Override
    public void initView() {
        dynamicAddSkinEnableView(getinfo, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(re_down, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(update, "background", R.color.colorPrimary);

        // Accepts only packets that pass handObdResult; when byte 11 is 0x40 and byte 12 is 4,
        // bytes 16 to 27 become the STM32 string, which startSendDate later reports with the
        // upgrade result.
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {
                if (isHidden) {
                    return;
                }
                if (handObdResult(bytes)) {
                    if (bytes[11] == (byte) 0x40 && bytes[12] == 4) {
                        //获取F4固件版本信息
                        STM32 = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(bytes, 16, 28));
                        LogUtils.e("", STM32);
                        //释放F4版本信息
                        byte[] bag = {};
                        // An empty payload followed by a 2-byte CRC from crc16Calc forms the
                        // follow-up packet written back to the device.
                        byte[] check = new byte[2];
                        AesCrcCalculate.crc16Calc(bag, check, 5);
                        byte[] bs2 = HandleBluetoothDateConstants.concat(bag, check);
                        BluetoothServer.getInstance().write(bs2);
                    }
                }

            }
        });

        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {
                // The dialog is stopped before the hidden check, so any reply clears the spinner
                // even while the fragment is hidden.
                stopProgressDialog();
                if (isHidden) {
                    return;
                }

                // Replies whose first byte is 0x08 or 0x09 are reported as failures only in Wi-Fi
                // mode; in Bluetooth mode nothing beyond stopping the dialog happens.
                if (bytes[0] == (byte) 0x09 || bytes[0] == (byte) 0x08) {
                    if (isHidden) {
                        return;
                    }
                    if (isWifi) {
                        handFail(getString(R.string.device_timeout_information_failure));
                    }
                }
                else if (bytes[1] == (byte) 0x03) {
                    // A reply with second byte 3 carries two 6-byte ASCII strings, bytes 11 to 16
                    // and bytes 5 to 10; the second, systemEsp, is what the server is normally
                    // queried with.
                    String esp32Version = HandleBluetoothDateConstants.bytesToAscii(bytes, 11, 6);
                    systemEsp = HandleBluetoothDateConstants.bytesToAscii(bytes, 5, 6);
                    LogUtils.e("", systemEsp + "");
                    tvF4Code.setText(esp32Version);
                    tvEsp32Code.setText(systemEsp);
                    llEsp32Update.removeAllViews();
                    // When the login preference isAdmin equals "2" the fixed value "0.0.24" is
                    // queried instead of the device's own; both branches replace allList so the
                    // addAll in getFileList starts from an empty list.
                    if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("2")){
                        startProgressDialog(R.string.Request_the_server_to_get_the_data, true);
                        allList = new ArrayList<>();
                        getFileList("0.0.24",1);
                    } else {
                        startProgressDialog(R.string.Request_the_server_to_get_the_data, true);
                        allList = new ArrayList<>();
                        getFileList(systemEsp,1);
                    }

                } else if (bytes[1] == (byte) 0x01 || bytes[1] == (byte) 0x02) {
                    if (isHidden) {
                        return;
                    }
                    // Chunk protocol replies: third byte 5 starts the first chunk of the current
                    // file, third byte 1 acknowledges a chunk and third byte 4 acknowledges the
                    // closing version packet; byte 5 equal to 0 means the device accepted it.
                    if (bytes[2] == 5) {
                        sendBluetoothEspDate();
                    } else if (bytes[2] == (byte) 0x01) {
                        if (bytes[5] == 0) {
                            // All three counters move by 512, so for a 1300-byte file chunks start
                            // at 0, 512 and 1024, and after the third acceptance writelenth is
                            // 1536, which ends the chunk loop and sends the version packet.
                            writeAddress = writeAddress + 512;
                            writelenth = writelenth + 512;
                            lengthContent = lengthContent + 512;
                            sendBluetoothEspDate();
                        } else {
                            handFail(getString(R.string.date_error));
                        }
                    } else if (4 == bytes[2]) {
                        if (bytes[5] == 0) {
                            // Moves to the next file; startSendDate finishes the update once index
                            // passes the last entry.
                            index++;
                            startSendDate();
                        } else {
                            // A nonzero byte 5 here shows the same success state as the completion
                            // branch of startSendDate, but without reporting the result to the
                            // server or posting the RxBus events.
                            isWifi = false;
                            startSendBywifi = false;
                            sweetAlertDialog
                                    .setTitleText(getString(R.string.obd_blue_update_success))
                                    .setConfirmText(getString(R.string.confirm))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            getActivity().finish();

                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            showShortToast(getString(R.string.obd_blue_update_success));
                            im_new_esp32.setVisibility(View.GONE);
                            getinfo.setVisibility(View.GONE);
                            update.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // Acts only in Wi-Fi mode: a disconnect during the socket transfer is a failure, while
        // before the transfer the phone turns Wi-Fi on and joins the network named by WIFI_NAME,
        // after which WifiReceiver reacts to the connection.
        mRxManager.on("blue_disconnect", new Action1<Intent>() {
            @Override
            public void call(Intent bytes) {

                if (isHidden) {
                    return;
                }
                if (isWifi) {
                    if (startSendBywifi) {
                        handFail(getString(R.string.bluetooth_has_been_disconnected_please_quit_the_reconnect_device));

                    } else {
                        WifiLManager.openWifi(mContext);
                        WifiLManager.connectWifi(mContext, WIFI_NAME, "", WifiLManager.WifiEncType.WPA);

                        sweetAlertDialog.setTitleText("");
                    }
                }
            }
        });
        // Starts sending from the first file and cancels the connect timeout; setting
        // startSendBywifi here makes later failures offer a retry that resends without downloading
        // again.
        mRxManager.on("server_start", new Action1<Boolean>() {
            @Override
            public void call(Boolean bytes) {

                if (isHidden) {
                    return;
                }
                index = 0;
                startSendBywifi = true;
                timerConnectOut.cancel();
                startBluetooth();
            }
        });
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(wifiReceiver, intentFilter);
    }

    /**
     * Packets shorter than 16 bytes are rejected with only a log entry. The status is byte 14
     * shifted left by 8 plus byte 15; 0 passes, listed codes show the code appended in decimal
     * (bytes 0x01 and 0x0A give 266), and any other value shows the unknown-error message.
     */
    boolean handObdResult(byte[] bytes) {
        if (bytes.length < 16) {
            LogUtils.e("", "返回字节不足14位");
            return false;
        }
        long result = (bytes[14] << 8) + bytes[15];
        if (result == 0) {
            return true;
        } else if (result == 0x0001) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        } else if (result == 0x0002) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        } else if (result == 0x0003) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        } else if (result == 0x0004) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        } else if (result == 0x010A) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        } else if (result == 0x010B) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        } else if (result == 0x010D) {
            handFail(getString(R.string.do_error_code) + result);
            return false;
        }
        handFail(getString(R.string.unknow_error));
        return false;
    }


    /**
     * Asks the server for update entries for the given chip value; the reply code picks the
     * branch, and codes other than 9001 and 9002 only stop the progress dialog.
     */
    void getFileList(String chip, int cmd) {
        JMDHttpClient.getEsp32UpdateInfo(chip, cmd + "", new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse result) {
                stopProgressDialog();
                handFail(getString(R.string.do_error_code) + result.getError_code());
            }

            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                // 9001 means no newer entry; the content is parsed as a single entity and shown
                // only if parsing succeeds, while the success dialog appears only when the
                // fragment is visible.
                if (result.getError_code() == 9001) {
                    //当前为最新版本
                    Esp32ParamEntity esp32Param = null;
                    try {
                        esp32Param = JSON.parseObject(result.getContentData().toString(), Esp32ParamEntity.class);
                    } catch (Exception e) {
                        im_new_esp32.setVisibility(View.GONE);
                    }
                    im_new_esp32.setVisibility(View.GONE);
                    if (esp32Param != null) {
                        EspLinearLayout meterLinearLayout = new EspLinearLayout(mContext, esp32Param);
                        llEsp32Update.addView(meterLinearLayout);

                    }

                    if (!isHidden) {
                        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.obd_has_last_version));
                        sweetAlertDialog.show();
                    }

                    getinfo.setVisibility(View.GONE);

                } else if (result.getError_code() == 9002) {
                    //获取到了文件
                    im_new_esp32.setVisibility(View.VISIBLE);
                    re_down.setVisibility(View.VISIBLE);
                    getinfo.setVisibility(View.GONE);
                    // Entries are appended to allList rather than replacing it, which is why
                    // callers clear allList before requesting.
                    esp32List = JSON.parseArray(result.getContentData().toString(), Esp32ParamEntity.class);
                    allList.addAll(esp32List);
                    RxBus.getInstance().post("ESP_UPDATE", true);
                    for (Esp32ParamEntity esp32Param : esp32List) {
                        // The local path is assigned before any download, and startSendDate later
                        // reads each file back from this path.
                        esp32Param.setPath(SystemConstants.filePath + DownloadUtil.getNameFromUrl(esp32Param.getFile_url()));
                        EspLinearLayout meterLinearLayout = new EspLinearLayout(mContext, esp32Param);
                        llEsp32Update.addView(meterLinearLayout);
                    }
                    stopProgressDialog();
                    re_down.setVisibility(View.GONE);
                    update.setVisibility(View.VISIBLE);
                }

            }

            // A transport error only closes the dialog; no message is shown.
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }
    /**
     * Downloads allList[index] into SystemConstants.filePath and chains to the next entry on
     * success, so allList must hold an entry at index when this is called. It also stores true
     * under update_obd in the update_obd preferences file.
     */
    private void downFile() {
        stopProgressDialog();
        startProgressDialog(getString(R.string.downning), true);
        BaseApplication.getAppContext().getSharedPreferences("update_obd", 0).edit().putBoolean("update_obd", true).apply();
        DownloadUtil.getInstance().download(allList.get(index).getFile_url(), SystemConstants.filePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String savePath) {
                // Each file is downloaded in turn; sending starts from the first once all are in.
                if (index < allList.size() - 1) {
                    // With three entries the chain runs index 0, 1, 2; at 2, which equals size
                    // minus 1, recursion stops and index returns to 0 for sending.
                    index++;
                    downFile();
                    return;
                }
                index = 0;
                stopProgressDialog();
                if (isWifi){
                    startWifiUpdate();
                }else {
                    startBluetooth();
                }

            }

            @Override
            public void onDownloading(int progress) {

            }

            // Resetting index makes the retry in handFail, which calls showSelectLink when
            // startSendBywifi is false, download every file again from the first.
            @Override
            public void onDownloadFailed() {
                // 下载失败
                stopProgressDialog();
                index = 0;
                re_down.setVisibility(View.GONE);
                update.setVisibility(View.VISIBLE);
                getinfo.setVisibility(View.GONE);
                handFail(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
            }
        });
    }

    /**
     * With no entries the click only shows the latest-version dialog; otherwise a running
     * BluetoothServer whose device name passes the contains check is required, and any other case
     * opens BuletoothManagerActivity with 2.
     */
    @OnClick({R.id.getinfo, R.id.update })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getinfo:
                getinfo();
                break;
            case R.id.update:
                if (allList!=null&&allList.size()>0) {
                    if (BluetoothServer.getInstance().isRunning) {
                        if (BluetoothServer.getInstance().connectDevDetail.getName().contains("")) {
                            showSelectLink();
                        } else {
                            showShortToast(getString(R.string.now_connect_no_obd));
                            BuletoothManagerActivity.Action(mContext, 2);
                        }
                    } else {
                        BuletoothManagerActivity.Action(mContext, 2);
                    }
                }else {
                    //OBD当前为最新版本
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_last_version));
                    sweetAlertDialog.show();
                }
                break;
        }
    }

    /**
     * Writes the info request built by getMessageObdBag; the answer is handled by the byte-array
     * subscribers in initView, where the progress dialog opened here is stopped.
     */
    private void getinfo() {
        if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("")) {
                startProgressDialog(true);
                llEsp32Update.removeAllViews();
                byte[] contents = {};
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(contents));
                //获取系统信息
            } else {
                //当前连接的不是OBD设备
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(mContext, 2);
            }
        } else {
            BuletoothManagerActivity.Action(mContext, 2);
        }
    }

    /**
     * Restarts the download from the first entry; isWifi is cleared after downFile is called, and
     * onDownloadSuccess reads it when it chooses the send path.
     */
    private void showSelectLink() {
        index = 0;
        downFile();
        isWifi=false;
    }

    /**
     * Keeps a dialog that is already showing, such as the one handFail's retry creates, and only
     * builds a new progress dialog otherwise, then sends allList[index].
     */
    void startBluetooth() {

        if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.show();
            sweetAlertDialog.setTitleText(getString(R.string.updating));
        }
        startSendDate();
    }

    void startSendDate() {
        // Completion branch: reports STM32 and the first entry's version with 2 and a null
        // callback, then posts ESP_UPDATE false and OBD_update_success_info.
        if (index >= allList.size()) {
            isWifi = false;
            startSendBywifi = false;
            sweetAlertDialog
                    .setTitleText(getString(R.string.obd_blue_update_success))
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            getActivity().finish();

                        }
                    })
                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            showShortToast(getString(R.string.obd_blue_update_success));
            im_new_esp32.setVisibility(View.GONE);
            getinfo.setVisibility(View.GONE);
            update.setVisibility(View.GONE);


            //返回升级结果
            JMDHttpClient.submitUpgradeResults(STM32, allList.get(0).getVersion(), 2, null);
            RxBus.getInstance().post("ESP_UPDATE", false);
            RxBus.getInstance().post("OBD_update_success_info", "");
            return;
        } else {
            // The whole file is read into memory and kept in content for the chunk sender.
            File file = new File(allList.get(index).getPath());
            byte[] bytes1 = FileUtils.getByte(file);
            // Only entries of type 1 are sent; for those the counters restart so the new file is
            // sent from its start.
            if (allList.get(index).getType() == 1) {
                //蓝牙升级固件
                content = bytes1;
                length = bytes1.length;
                // 新文件从头开始发送
                writelenth = 0;
                lengthContent = 0;

                // Wi-Fi sends the first chunk at once, while Bluetooth first writes a CRC-only
                // packet and waits for the reply whose third byte is 5.
                if (isWifi){
                    sendBluetoothEspDate();
                }else {
                    byte[] bag = {};
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(bag));
                }
            }

        }
    }

    /**
     * Sends one 512-byte chunk per call while writelenth is below length; once the file is covered
     * it sends the entry's version string as ASCII, and the device's reply to that moves the
     * sequence to the next file.
     */
    void sendBluetoothEspDate() {

        if (writelenth < length) {
            LogUtils.e("", writelenth + "" + (length));
            // The cast divides as floats; writelenth 1536 of length 4096 gives 37.5, and 1 of 3
            // gives 33.333 rounded half-up to 33.3.
            BigDecimal b = new BigDecimal((float) writelenth / length * 100);
            double f1 = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            sweetAlertDialog.setTitleText(getString(R.string.updating) + f1 + "%");
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);

            // Arrays.copyOfRange pads with zeros past the end of content, so every chunk is 512
            // bytes; for a 1300-byte file the third chunk holds 276 file bytes and 236 zeros.
            byte[] content1 = Arrays.copyOfRange(content, (int) (lengthContent), (int) (lengthContent + 512));
            if (isWifi){
                byte[] contents = {};
                contents = HandleBluetoothDateConstants.concat(contents, content1);
                SocketServer.send(HandleBluetoothDateConstants.addCrc(contents));
            }else {
                byte[] contents = {};
                contents = HandleBluetoothDateConstants.concat(contents, content1);
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(contents));
            }
        } else {
            //数据发送完毕，发送版本信息
            if (isWifi){
                byte[] contents = {};
                byte[] version = HandleBluetoothDateConstants.stringToAscii(allList.get(index).getVersion());
                byte[] contents2 = HandleBluetoothDateConstants.concat(contents, version);
                SocketServer.send(HandleBluetoothDateConstants.addCrc(contents2));
            }else {
                byte[] contents = {};
                byte[] version = HandleBluetoothDateConstants.stringToAscii(allList.get(index).getVersion());
                byte[] contents2 = HandleBluetoothDateConstants.concat(contents, version);
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(contents2));
            }

        }
    }


    /**
     * Checks esp32List, the latest server batch, rather than allList; a non-empty batch writes a
     * CRC-only packet over Bluetooth, an empty one shows the latest-version dialog.
     */
    void startWifiUpdate() {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.show();
        sweetAlertDialog.setTitleText(getString(R.string.updating));
        if (!CollectionUtils.isNullOrEmpty(esp32List)) {
            byte[] bag = {};
            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(bag));
        } else {
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText(getString(R.string.obd_has_last_version));
            sweetAlertDialog.show();
        }
    }

    /**
     * Stops the timeout, undoes the receiver registration from initView and clears the listener
     * field of the DownloadUtil singleton.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timerConnectOut.cancel();
        getActivity().unregisterReceiver(wifiReceiver);
        DownloadUtil.getInstance().listener = null;
    }

    /**
     * Downloads from the current index without resetting it; downFile replaces the progress dialog
     * opened here with its own.
     */
    @OnClick(R.id.im_new_esp32)
    public void onViewClicked() {
        startProgressDialog(R.string.downning, true);
        downFile();
    }
    /**
     * Reacts to Wi-Fi changes only while visible, and most branches act only in Wi-Fi mode.
     */
    public class WifiReceiver extends BroadcastReceiver {

        private final static String TAG = "wifiReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isHidden) {
                return;
            }
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                // 信号强度变化
                Log.i(TAG, "");
            }
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only a CONNECTED state continues; the current network's SSID decides between
                // starting the socket server and failing.
                if (!networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)
                        && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    // 获取当前wifi名称
                    LogUtils.e(TAG, "" + connectionInfo.getSSID());
                    // On a match in Wi-Fi mode the socket server starts; sending itself begins in
                    // the server_start subscriber.
                    if ((connectionInfo.getSSID().equals(WIFI_NAME))) {
                        if (isWifi){
                            sweetAlertDialog.setTitleText("升级中，请稍后");
                            SocketServer.startServer();}
                    }
                    else {
                        // Joining a different network counts as a failure only once the socket
                        // transfer has begun.
                        if (startSendBywifi) {
                            handFail("连接失败，升级过程中请不要切换wifi");
                        }
                    }
                }
            }
            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // wifi连接状态变化
                int intExtra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (intExtra == WifiManager.WIFI_STATE_DISABLED) {
                    LogUtils.e(TAG, "");

                    if (isWifi)
                        handFail("连接失败，升级过程中请不要关闭手机wifi功能");
                } else if (intExtra == WifiManager.WIFI_STATE_ENABLED) {
                    LogUtils.e(TAG, "");
                    if (isWifi)
                        WifiLManager.connectWifi(mContext, WIFI_NAME, "", WifiLManager.WifiEncType.WPA);
                }
            }
        }
    }

    /**
     * Shows the message in the shared dialog, creating one if none is showing, and turns it into
     * an error dialog with retry and cancel.
     */
    void handFail(String content) {
        if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.show();
        }
        sweetAlertDialog.setTitleText(content)
                .setConfirmText(getString(R.string.re_todo))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog errorDialog) {
                        // Once the socket transfer has begun, retry resends every file from the
                        // first without downloading; before that it goes through showSelectLink,
                        // which downloads everything again.
                        if (startSendBywifi) {
                            index = 0;
                            errorDialog.dismiss();
                            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
                            sweetAlertDialog.show();
                            sweetAlertDialog.setTitleText(getString(R.string.updating));
                            startBluetooth();
                        } else {
                            showSelectLink();
                        }
                    }
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

}
