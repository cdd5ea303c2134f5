/*
 * Drives the OBD device's firmware check and upgrade. A version query over Bluetooth yields F4 and
 * ESP version strings, which are sent to the server; a newer-version reply fills allList with the
 * data, FPGA and STM32 file entries. The update button downloads each entry in turn, then streams
 * every file to the device in 512-byte packets, each resent by timerOut until the device
 * acknowledges it. index, writeAddress and writelenth keep the position across RxBus callbacks,
 * and device status replies pick the next chunk, the next file or the final success messages. A
 * Wi-Fi path sends the same packets through SocketServer once WifiReceiver and the server_start
 * event report the link is up; handFail resets progress and offers a retry from the first
 * download.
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
import android.os.Handler;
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
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.ObdUpdateEntity;
import com.draratro.jmd.bean.ObdUpdateFileEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.SocketServer;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.jmd.utils.UpdateUtils;
import com.draratro.jmd.utils.WifiLManager;
import com.draratro.jmd.widget.ObdLinearLayout;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

/**
 * 功能描述：F4升级
 */

public class F4UpdateFragment extends BaseFragment {
    @BindView(R.id.getinfo)
    Button getinfo;
    @BindView(R.id.tv_esp32_code)
    TextView tvEsp32Code;
    @BindView(R.id.tv_f4_code)
    TextView tvF4Code;
    @BindView(R.id.re_down)
    Button re_down;
    @BindView(R.id.update)
    Button update;
    @BindView(R.id.ll_f4_update)
    LinearLayout llF4Update;
    /**
     * Whole contents of the file currently being sent, read from the download folder by
     * startSendDate or the next-file branch of the reply handler.
     */
    private byte[] content;
    /**
     * Address sent in each data packet; it starts at the entry's start address and grows by one
     * per acknowledged 512-byte chunk, not by bytes.
     */
    private long writeAddress;
    /**
     * Bytes of the current file already acknowledged; sendBluetoothF4Date compares it with length
     * to choose between a data packet and the file-complete packet.
     */
    private long writelenth;
    /**
     * Last framed data packet, kept so timerOut's onTick can send it again until the device
     * replies.
     */
    private byte[] paramTemp;
    /**
     * Expected file size as reported by the server entry, not the size of content.
     */
    private long length;
    private byte[] crc;
    private String systemF4;
    private String systemEsp;
    @BindView(R.id.im_new_f4)
    ImageView im_new_f4;
    /**
     * Set whenever the fragment is not visible; each RxBus handler and the Wi-Fi receiver return
     * early while it is true, so replies arriving for a hidden page are dropped.
     */
    boolean isHidden=false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            isHidden=true;
        }else{
            isHidden=false;
        }
    }

    /**
     * Files to install, in the order data, FPGA, then STM32; index points into it during both
     * download and transfer.
     */
    List<ObdUpdateFileEntity> allList=new ArrayList<>();
    private int index=0;
    private  WifiReceiver wifiReceiver = new WifiReceiver();
    private   boolean isWifi=false;
    final static  String WIFI_NAME="";
    ObdUpdateEntity obdUpdateEntity=null;
    /**
     * Limits how long the Wi-Fi reconnect may take: started when Bluetooth drops during a Wi-Fi
     * update and cancelled by the server_start event, otherwise it fails the update after 8
     * seconds.
     */
    CountDownTimer timerConnectOut=new CountDownTimer(8*1000,2000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            handFail("连接超时，请退出重试");
        }
    };
    /**
     * True once the socket server is up and packets go over Wi-Fi; a Bluetooth drop or a switch to
     * another network after this point fails the update instead of reconnecting.
     */
    private boolean startSendBywifi;
    /**
     * Resends paramTemp every 2 seconds over the active link for 8 seconds; an acknowledged reply
     * cancels it, otherwise onFinish reports a timeout.
     */
    CountDownTimer timerOut = new CountDownTimer(8 * 1000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isWifi) {
                SocketServer.send(paramTemp);
            } else {
                BluetoothServer.getInstance().write(paramTemp);
            }
        }

        @Override
        public void onFinish() {
            handFail(getString(R.string.device_timeout_information_failure));
            // After the timeout, a packet built from an empty payload is still sent over the
            // current link, following the failure dialog.
            byte[] param = new byte[]{};
            if (isWifi) {
                SocketServer.send(HandleBluetoothDateConstants.getMessageObdBag(param));
            } else {
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));

            }

        }
    };

    @Override
    public void initView() {
        dynamicAddSkinEnableView(getinfo, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(re_down, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(update, "background", R.color.colorPrimary);
        // Handles the version reply: byte 1 equal to 0x03 marks it, and two 6-byte ASCII fields
        // are read, the F4 version from offset 11 and the ESP version from offset 5.
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] response) {
                stopProgressDialog();
                if(isHidden)
                {
                    return;
                }
                if (response[1] == +(byte) 0x03) {
                    systemF4 = HandleBluetoothDateConstants.bytesToAscii(response, 11, 6);
                    systemEsp = HandleBluetoothDateConstants.bytesToAscii(response, 5, 6);
                    LogUtils.e("",systemF4+"");
                    tvF4Code.setText(systemF4);
                    tvEsp32Code.setText(systemEsp);
                    // Old version cards and the previous file list are cleared before the server
                    // query so a repeated query does not append duplicates.
                    llF4Update.removeAllViews();
                    //服务器判断是否要升级
                    allList =new ArrayList<>();
                    startProgressDialog(getString(R.string.Request_the_server_to_get_the_data), true);
                    getFileList(systemF4);
                }
            }
        });

        // A new Bluetooth connection immediately repeats the version query.
        mRxManager.on("blue_connect", new Action1<Intent>() {
            @Override
            public void call(Intent s) {
                getinfo();
            }
        });
        mRxManager.on("blue_disconnect", new Action1<Intent>() {
            @Override
            public void call(Intent s) {
                if(isHidden)
                {
                    return;
                }
                // Only a Wi-Fi update reacts to the drop: before streaming starts it is the
                // expected hand-over to Wi-Fi, so the phone joins the network under a timeout;
                // once streaming over Wi-Fi has begun it is a failure.
                if (isWifi) {
                    if (startSendBywifi) {
                        handFail(getString(R.string.bluetooth_has_been_disconnected_please_quit_the_reconnect_device));
                    }else{
                        timerConnectOut.start();
                        WifiLManager.openWifi(mContext);
                        WifiLManager.connectWifi(mContext, WIFI_NAME, "", WifiLManager.WifiEncType.WPA);
                        sweetAlertDialog.setTitleText(getString(R.string.updating));
                    }


                }
            }
        });

        // Fired when the socket link is ready; the transfer restarts at the first file with
        // startSendBywifi set, and startBluetooth sends over the socket because isWifi is checked
        // at each send.
        mRxManager.on("server_start", new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                if(isHidden)
                {
                    return;
                }
                timerConnectOut.cancel();
                index=0;
                startSendBywifi=true;
                startBluetooth();
            }
        });
        // Handles transfer replies. handObdResult must accept the status first; bytes 11 and 12
        // then hold the reply type, and any accepted reply stops the resend timer.
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] response) {
                if(isHidden)
                {
                    return;
                }
                //处理蓝牙返回的数据
                if (handObdResult(response)) {
                    timerOut.cancel();
                    if (response[11] == +(byte) 0x10 && response[12] == +(byte) 0x0b) {
                        //同步文件大小
                        writeAddress = writeAddress+1;
                        // Chunk acknowledged: the address moves one step and the offset 512 bytes,
                        // then the next packet is built. For a 1300-byte file the offsets go 0,
                        // 512, 1024, 1536, and at 1536 the file-complete packet is sent instead.
                        writelenth = writelenth + 512;
                        sendBluetoothF4Date();
                    } else if (response[11] == +(byte) 0x10 && response[12] == +(byte) 0x0d) {
                        //等待写入入文件
                        if (allList.get(index).getStartAddress() == 2000001) {
                            // For the entry with that start address, a packet carrying its length
                            // and CRC is sent; over Wi-Fi it is padded with 510 zero bytes.
                            byte[] param = new byte[]{};
                            param = HandleBluetoothDateConstants.concat(param, new byte[]{});//命令码 通道选择
                            param = HandleBluetoothDateConstants.concat(param, HandleBluetoothDateConstants.get4HexbyLong((long) (allList.get(index).getLength())));
                            param = HandleBluetoothDateConstants.concat(param, crc);
                            if (isWifi) {
                                SocketServer.send(HandleBluetoothDateConstants.getMessageObdBag(HandleBluetoothDateConstants.concat(param,new byte[510])));
                            } else {
                                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
                            }
                        } else if (index < allList.size() - 1) {
                            // No file follows the last one; its end comes with the device's 0x0e report.
                            index++;
                            // Moving to the next file resets the byte offset and reloads content,
                            // address, length and CRC from the new entry before streaming it.
                            writelenth = 0;
                            content = FileUtils.getByte(new File(SystemConstants.filePath + DownloadUtil.getNameFromUrl(allList.get(index).getUrl())));
                            writeAddress = allList.get(index).getStartAddress();
                            length = allList.get(index).getLength();
                            crc = HandleBluetoothDateConstants.stringToAscii(allList.get(index).getCrc());
                            startSendDate();
                        }

                    } else if (response[11] == +(byte) 0x10 && response[12] == +(byte) 0x0e) {
                        //数据下载完毕
                        handSuccessUpdate();
                    } else if (response[11] == +(byte) 0x10 && response[12] == +(byte) 0x0c) {
                        //等待用户确认升级
                        byte[] param = new byte[]{};
                        // Confirmation answer: the empty payload gets its CRC appended and always
                        // goes over Bluetooth.
                        BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(param));
                    } else if (response[11] == +(byte) 0x40&& response[12] == +(byte) 0x04) {
                        //STM32的版本号
                        STM32 = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(response, 16, 28));
                        // The STM32 version read from bytes 16 to 27 is kept for the upgrade
                        // report sent in handSuccessUpdate.
                        LogUtils.e("",STM32);
                        byte[] param = new byte[]{};
                        byte[] data = new byte[2];
                        // crc16Calc writes two CRC bytes into data, which are appended to the
                        // payload before it is written over Bluetooth.
                        AesCrcCalculate.crc16Calc(param, data, 5);
                        param = HandleBluetoothDateConstants.concat(param, data);
                        BluetoothServer.getInstance().write(param);
                    }
                }
            }
        });

        // The receiver watches Wi-Fi and connectivity changes so a Wi-Fi update can react to the
        // phone joining or leaving the device network; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(wifiReceiver, filter);

        // If a matching device is already connected when the view opens, the version query is sent
        // at once without a button press.
        if (BluetoothServer.getInstance().isRunning) {
            String bluetoothName = BluetoothServer.getInstance().connectDevDetail.getName();
            //连接设备才进行读取
            if (bluetoothName.contains("")) {
                startProgressDialog(true);
                llF4Update.removeAllViews();
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
            }
        }
    }

    void getFileList(String f4) {
        // Server reply codes decide the screen: 9001 means the device is current, 9002 means a
        // newer package exists; other codes and failures change nothing.
        JMDHttpClient.getObdUpdateInfo(f4, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse result) {
                stopProgressDialog();
                if (result.getError_code() == 9001) {
                    //已经是最新版本
                    try {
                        // A parse failure leaves obdUpdateEntity unchanged, so the version card
                        // below may show an earlier entity or nothing.
                        obdUpdateEntity = JSON.parseObject(result.getContentData().toString(), ObdUpdateEntity.class);
                    }catch (Exception e)
                    {
                        im_new_f4.setVisibility(View.GONE);
                    }

                    im_new_f4.setVisibility(View.GONE);
                    if (obdUpdateEntity != null) {
                        ObdLinearLayout linearLayout=new ObdLinearLayout(mContext, obdUpdateEntity);
                        llF4Update.addView(linearLayout);
                    }
                    re_down.setVisibility(View.GONE);
                    getinfo.setVisibility(View.GONE);
                    showShortToast(getString(R.string.obd_has_last_version));
                } else if (result.getError_code() == 9002) {
                    //有新版本
                    im_new_f4.setVisibility(View.VISIBLE);
                    // The new-version card is shown and the home screen is told an F4 update
                    // exists before the ESP requirement is checked.
                    obdUpdateEntity = JSON.parseObject(result.getContentData().toString(), ObdUpdateEntity.class);
                    ObdLinearLayout linearLayout=new ObdLinearLayout(mContext, obdUpdateEntity);
                    llF4Update.addView(linearLayout);
                    //主页更新提示， f4
                    RxBus.getInstance().post("F4_UPDATE", true);
                    stopProgressDialog();
                    // If the package needs a newer ESP version than the device reports, only an
                    // error dialog is shown and allList stays empty, so the update button later
                    // reports the latest version.
                    if(UpdateUtils.compareVersion(obdUpdateEntity.getNeedEspVersion(), systemEsp) > 0)
                    {
                        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText(String.format(getString(R.string.obd_need_update_esp_tip),obdUpdateEntity.getNeedEspVersion()));
                        sweetAlertDialog.show();
                        getinfo.setVisibility(View.GONE);
                    }else{
                        getinfo.setVisibility(View.GONE);
                        re_down.setVisibility(View.GONE);
                        update.setVisibility(View.VISIBLE);
                        // Order matters: transfer follows allList, so data files go first, then
                        // FPGA, then STM32.
                        allList.addAll(obdUpdateEntity.getData());
                        allList.addAll(obdUpdateEntity.getFpga());
                        allList.addAll(obdUpdateEntity.getStm32());
                    }



                }
            }

            @Override
            public void onFail(JMDResponse result) {

            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    private void downFile() {
        // A flag stored before each download records that an OBD update has been started.
        BaseApplication.getAppContext().
                getSharedPreferences("update_obd", 0).edit().putBoolean("update_obd", true).apply();
        // Downloads allList[index] into the shared folder; success chains to the next entry
        // through handSucessDownFile, so one call fetches every file from index onward.
        DownloadUtil.getInstance().download(allList.get(index).getUrl(), SystemConstants.filePath, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String filePath) {
                //验证文件
                if(obdUpdateEntity.getVersionCode().equals("1.0.12"))
                {
                    // The MD5 of the downloaded file is checked only for that one package version;
                    // all others are accepted unchecked.
                    String md5 = FileUtils.getMD5(new File(filePath));
                    if(md5.equals(""))
                    {
                        handSucessDownFile();
                    }else{
                        handFail("文件效验失败");
                    }
                }else{
                    handSucessDownFile();
                }
            }

            @Override
            public void onDownloadFailed() {
                stopProgressDialog();
                // A failed download restarts from the first entry on the next attempt.
                index=0;
                re_down.setVisibility(View.GONE);
                update.setVisibility(View.VISIBLE);
                getinfo.setVisibility(View.GONE);
                handFail(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
            }

            @Override
            public void onDownloading(int progress) {

            }
        });

    }

    void handSucessDownFile() {
        // After the last entry is downloaded, index returns to 0 so the transfer begins with the
        // first file, over Wi-Fi or Bluetooth depending on isWifi.
        if (index == allList.size() - 1) {
            stopProgressDialog();
            index = 0;
            if (isWifi) {
                startWifiUpdate();
            } else {
                startBluetooth();
            }
        } else {
            // Otherwise the next entry is fetched; e.g. with three entries, index goes 0, 1, 2 and
            // the transfer starts after the third download.
            index++;
            downFile();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_f4;
    }

    @Override
    public void initPresenter() {

    }

    @OnClick({R.id.getinfo, R.id.update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getinfo:
                getinfo();
                break;
            case R.id.update:
                // Updating needs a non-empty file list and a connected, matching Bluetooth device;
                // without one the Bluetooth manager screen opens instead.
                if (allList != null && allList.size() > 0) {
                    if (BluetoothServer.getInstance().isRunning) {
                        String bluetoothName = BluetoothServer.getInstance().connectDevDetail.getName();
                        if (bluetoothName.contains("")) {
                            showSelectLink();
                        } else {
                            showShortToast(getString(R.string.now_connect_no_obd));
                            BuletoothManagerActivity.Action(mContext, 2);
                        }
                    } else {
                        BuletoothManagerActivity.Action(mContext, 2);
                    }

                } else {
                    sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_last_version));
                    sweetAlertDialog.show();
                }
                break;
        }
    }

    private void getinfo() {
        // Sends the version query only over a running Bluetooth link to a matching device; its
        // reply is handled by the version handler in initView.
        if (BluetoothServer.getInstance().isRunning) {
            String bluetoothName = BluetoothServer.getInstance().connectDevDetail.getName();
            //连接设备才进行读取
            if (bluetoothName.contains("")) {
                startProgressDialog(true);
                llF4Update.removeAllViews();
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
            } else {
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(mContext, 2);
            }
        } else {
            BuletoothManagerActivity.Action(mContext, 2);
        }
    }

    private void showSelectLink() {
        // Picks the Bluetooth path and downloads from the first file before any packet is sent.
        index = 0;
        isWifi = false;
        //蓝牙下载
        startProgressDialog(R.string.Downloading, true);
        downFile();
    }

    void startBluetooth() {
        // The progress text starts at file 1 of allList.size() and 0 percent.
        String StartAlertStr = String.format(getString(R.string.obd_downing_tip), allList.size(), 1, "0") + "%";
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.setTitleText(StartAlertStr);
            sweetAlertDialog.show();
        } else {
            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.setTitleText(StartAlertStr);
            sweetAlertDialog.show();
        }
        // Reuses the open dialog when possible so the same one carries progress and, later,
        // success or failure.
        startSendDate();
    }

    void startSendDate() {
        // An index past the list end means every file was sent, so the success sequence runs
        // instead of loading a file.
        if (index >= allList.size()) {
            //发送结束包
            handSuccessUpdate();
        } else {
            // Each file is read from the download folder using the name derived from its URL, so
            // it must have been downloaded first.
            content = FileUtils.getByte(new File(SystemConstants.filePath + DownloadUtil.getNameFromUrl(allList.get(index).getUrl())));
            writeAddress = allList.get(index).getStartAddress();
            length = allList.get(index).getLength();
            // The CRC from the server entry is converted to bytes and sent later in the
            // file-complete packet.
            crc = HandleBluetoothDateConstants.stringToByte(allList.get(index).getCrc());
            sendBluetoothF4Date();
        }

    }

    private void handSuccessUpdate() {
        // First tells the device the transfer is complete, padding the packet with 520 zero bytes
        // over Wi-Fi.
        byte[] param = new byte[]{};
        //命令码 文件下载完毕 回复
        if (isWifi) {
            SocketServer.send(HandleBluetoothDateConstants.getMessageObdBag(HandleBluetoothDateConstants.concat(param,new byte[520])));
        } else {
            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
        }
        // The version string with its CRC is sent 500 ms later, after the completion packet.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //发送设备升级成功
                if(isWifi)
                {
                    byte[] param = new byte[]{};

                    String v = obdUpdateEntity.getVersionCode();
                    LogUtils.e("",v);
                    SocketServer.send(HandleBluetoothDateConstants.addCrc(HandleBluetoothDateConstants.concat(param,HandleBluetoothDateConstants.stringToAscii(v))));
                }else {
                    String v = obdUpdateEntity.getVersionCode();
                    byte[] param = new byte[]{};
                    LogUtils.e("",v);
                    param = HandleBluetoothDateConstants.concat(param, HandleBluetoothDateConstants.stringToAscii(v));

                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(param));
                }


            }
        },500);
        // Clearing the Wi-Fi flags makes later Bluetooth disconnects and Wi-Fi changes no longer
        // fail or reconnect an update.
        isWifi=false;
        startSendBywifi=false;
        // Confirming the success dialog closes the hosting activity.
        sweetAlertDialog.setTitleText(getString(R.string.f4_update_success))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        getActivity().finish();
                    }
                })
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            showShortToast(getString(R.string.f4_update_success));
        im_new_f4.setVisibility(View.GONE);
        // The shown F4 version becomes the installed package version without a new device query.
        systemF4=obdUpdateEntity.getVersionCode();
        tvF4Code.setText(systemF4);
        update.setVisibility(View.GONE);

        // The upgrade result is sent to the server with the STM32 version read earlier, which
        // stays null if no STM32 version reply arrived.
        JMDHttpClient.submitUpgradeResults(STM32, obdUpdateEntity.getVersionCode(), 1, null);
        //主页更新提示，f4
        RxBus.getInstance().post("F4_UPDATE", false);
        RxBus.getInstance().post("OBD_update_success_info", "");
    }


    /**
     * STM32 version text from the device's 0x40 0x04 reply, used only for the upgrade report.
     */
    private String STM32;

    //发送数据包
    void sendBluetoothF4Date() {
        // Progress is the acknowledged share of the current file with one decimal, rounded half up
        // (mode 4): 512 of 3000 bytes gives 17.066, shown as 17.1.
        float f1 = (float) writelenth / length;
        BigDecimal bigD = new BigDecimal(f1 * 100);
        bigD = bigD.setScale(1, 4);
        double format = bigD.doubleValue();
        String StartAlertStr = String.format(getString(R.string.obd_downing_tip), allList.size(), index + 1, format + "") + "%";
        LogUtils.e(StartAlertStr);
        sweetAlertDialog.setTitleText(StartAlertStr);
        // Data packets carry the 4-byte address, the 4-byte chunk size 512 and the chunk bytes.
        if (writelenth < length) {
            byte[] param = new byte[]{};

            param = HandleBluetoothDateConstants.concat(param, HandleBluetoothDateConstants.get4HexbyLong(writeAddress));//命令码 通道选择
            param = HandleBluetoothDateConstants.concat(param, HandleBluetoothDateConstants.get4HexbyLong(512));//命令码 通道选择
            // copyOfRange pads with zeros when the range runs past content, so the last chunk of a
            // file is always 512 bytes long.
            byte[] bytes = Arrays.copyOfRange(content, (int) writelenth, (int) (writelenth + 512));
            param = HandleBluetoothDateConstants.concat(param, bytes);//命令码 通道选择
            // paramTemp is kept for the timer to resend it; nothing else is sent until a reply
            // arrives or the timer ends.
            paramTemp = HandleBluetoothDateConstants.getMessageObdBag(param);
            // 包由timerOut的onTick发送，超时前重复发送
            timerOut.start();
        } else {
            //验证文件完整性  发送 已上传完毕
            byte[] param = new byte[]{};

            // The file-complete packet repeats the entry's start address and length with its CRC
            // for the device to verify; over Wi-Fi it is padded with 510 zero bytes.
            param = HandleBluetoothDateConstants.concat(param, HandleBluetoothDateConstants.get4HexbyLong(allList.get(index).getStartAddress()));
            param = HandleBluetoothDateConstants.concat(param, HandleBluetoothDateConstants.get4HexbyLong(allList.get(index).getLength()));
            param = HandleBluetoothDateConstants.concat(param, crc);
            if (isWifi) {
                SocketServer.send(HandleBluetoothDateConstants.getMessageObdBag(HandleBluetoothDateConstants.concat(param,new byte[510])));
            } else {
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
            }

        }
    }


    /**
     * Opens a progress dialog and, when there are files to send, writes a packet over Bluetooth;
     * the Wi-Fi streaming itself starts from the server_start event.
     */
    void startWifiUpdate() {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.show();
        sweetAlertDialog.setTitleText(getString(R.string.updating));

        if (!CollectionUtils.isNullOrEmpty(allList)) {
            byte[] param = new byte[]{};
            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(param));
        } else {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            String StartAlertStr = String.format(getString(R.string.obd_downing_tip), allList.size(), 1, "0") + "%";
            sweetAlertDialog.setTitleText(StartAlertStr);
            sweetAlertDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver, both timers and the download listener are released so no callback touches
        // this fragment after it is destroyed.
        getActivity().unregisterReceiver(wifiReceiver);
        timerOut.cancel();
        DownloadUtil.getInstance().listener = null;
        timerConnectOut.cancel();
    }

    @OnClick(R.id.re_down)
    public void onViewClicked() {
        // Retry download resumes from the current index rather than resetting it.
        startProgressDialog(R.string.downning, true);
        downFile();
    }


    //搜索结果处理
    boolean handObdResult(byte[] response) {
        // Replies shorter than 15 bytes are rejected; the status is the big-endian 16-bit value in
        // bytes 14 and 15.
        if (response.length < 15) {
            LogUtils.e("" , "返回字节不足14位");
            return false;
        } else {

            // Bytes are signed, so each is sign-extended before combining; for example 0x01 then
            // 0x0A gives 266, which is 0x010A.
            long returnCode =  (response[14] << 8) + response[15];
            // Only status 0 lets the caller continue; each listed code shows its two status bytes
            // in hex, and any other code shows a generic error.
            if (returnCode == 0) {
                return true;
            } else if (returnCode == 0x01) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else if (returnCode == 0x02) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else if (returnCode == 0x03) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else if (returnCode == 0x04) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else if (returnCode == 0x010A) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else if (returnCode == 0x010B) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else if (returnCode == 0x010D) {
                handFail(getString(R.string.do_error_code) + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(response, 14, 16)));
                return false;
            } else {
                handFail(getString(R.string.unknow_error));
                return false;
            }
        }
    }

    //失败提示框
    void handFail(String showStr) {
        // Failure always resets the transfer to the first file at offset 0, so a retry downloads
        // and sends everything again.
        writelenth = 0;
        index = 0;
        // Assumes sweetAlertDialog already exists; it turns the current dialog into an error with
        // a retry button that restarts the downloads.
        sweetAlertDialog.setTitleText(showStr)
                .setConfirmText(getString(R.string.re_todo))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        //重试
                        sweetAlertDialog.dismissWithAnimation();
                        //蓝牙下载
                        startProgressDialog(R.string.downning, true);
                        downFile();
                    }
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }


    /**
     * Reacts to Wi-Fi changes during a Wi-Fi update: joining the named network starts the socket
     * server, while turning Wi-Fi off or joining another network after streaming begins fails the
     * update.
     */
    public class WifiReceiver extends BroadcastReceiver {
        private static final String   TAG    = "wifiReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isHidden)
            {
                return;
            }

            if(intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)){

                Log.i(TAG, "");

            }
            if(intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)){

                // Only the CONNECTED state is acted on; DISCONNECTED is ignored here.
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                if(networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)){

                }else if(networkInfo.getState().equals(NetworkInfo.State.CONNECTED)){

                    WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
                    LogUtils.e(TAG , mWifiInfo.getSSID()+"");
                    // The SSID must equal WIFI_NAME exactly, as returned by getConnectionInfo.
                    if (mWifiInfo.getSSID().equals(WIFI_NAME)) {
                        if (isWifi) {
                            sweetAlertDialog.setTitleText("升级中，请稍后");
                            // Starting the socket server leads to the server_start event, which
                            // begins streaming.
                            SocketServer.startServer();
                        }
                    } else {
                        if (startSendBywifi) {
                            handFail("连接失败，升级过程中请不要切换wifi");
                        }
                    }

                }

            }
            // A missing state extra is treated as disabled.
            if(intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)){

                //获取当前wifi状态
                int wifistate = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);

                if(wifistate == WifiManager.WIFI_STATE_DISABLED){

                    LogUtils.e(TAG ,"");
                    // Turning Wi-Fi off at any point of a Wi-Fi update fails it.
                    if (isWifi) {
                        handFail("连接失败，升级过程中请不要关闭手机wifi功能");
                    }

                }else if(wifistate == WifiManager.WIFI_STATE_ENABLED){
                    // When Wi-Fi comes back on during a Wi-Fi update, the phone is pointed at the
                    // device network again.
                    LogUtils.e(TAG ,"");
                    if (isWifi) {
                        //打开wifi
                        WifiLManager.connectWifi(mContext, WIFI_NAME, "", WifiLManager.WifiEncType.WPA);
                    }
                }

            }
        }
    }


}
