/*
 * Drives the authorization of a Bluetooth OBD device against the server and the writing of the
 * authorization file onto it. The connect button sends an empty framed packet over
 * BluetoothConnection when a device is connected, and otherwise opens the Bluetooth manager.
 * fetchLicence stores a licence and reveals the bind button, whose click requests the
 * authorization file for obdSerial. A 9108 reply gives a download URL; loadUpdateFile then reads
 * the downloaded file, and sendFirmwareBlock frames it in 512-byte blocks at offset or, once
 * offset reaches fileLength, sends start address, length and CRC. All these steps share the fields
 * licence, updateFile, fileData, offset, startAddress, fileLength, crc and packet.
 */
package com.draratro.jmd.ui.obd;

import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.common.config.AppPaths;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.ObdUpdateFileEntity;
import com.draratro.jmd.bluetooth.BluetoothConnection;
import com.draratro.jmd.bluetooth.ObdPacketUtils;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.yuyh.library.imgsel.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

public class MqbBindActivity extends BaseActivity {
    @BindView(R.id.tv_obd_code)
    TextView tvObdCode;
    String obdSerial;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.bt_bind)
    Button btBind;

    /**
     * Both buttons share this handler and are told apart by view id. The bind branch requires a
     * licence of exactly 32 characters, as set by fetchLicence; null, empty or any other length
     * shows the getLicence_fail alert and sends no request.
     */
    @OnClick({R.id.bt_connect,R.id.bt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_bind:// 授权
                if (licence == null || licence.equals("") || licence.length() != 32) {
                    sweetAlertDialog.setTitleText(getString(R.string.getLicence_fail));
                    sweetAlertDialog.changeAlertType(1);
                    sweetAlertDialog.show();
                    return;
                }else{
                    startProgressDialog(R.string.authorize_obd, true);
                    submitAuthorize(obdSerial);
                }
                break;
            case R.id.bt_connect://读取信息
                readObdInfo();
                break;
        }
    }

    /**
     * A packet is sent only when BluetoothConnection reports a connection; it wraps an empty
     * payload in ObdPacketUtils framing, and this method does not wait for any answer.
     */
    private void readObdInfo() {
        if (BluetoothConnection.getInstance().connected){
            if (!BluetoothConnection.getInstance().device.name.contains("")){
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(this, 2);
                return;
            }
            startProgressDialog(R.string.read_obd_info, true);
            byte[] data = new byte[]{};
            BluetoothConnection.getInstance().sendData(ObdPacketUtils.buildPacket(data));
        }else{
            // Without a connection the user is sent to the Bluetooth manager screen, called with
            // argument 2, instead.
            BuletoothManagerActivity.Action(this,2);
        }
    }

    // 提交授权
    private void submitAuthorize(String obdserial) {
        // Only a success reply with code 9108 continues the flow; codes 9107, 9109, 9111 and 9114
        // each set tvStatus and an error alert, and any other code changes nothing.
        GroupApi.getObdAuthorizeFile(obdserial, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+jmdResponse.getError_code());
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                //当前库不存在该OBD库
                if (jmdResponse.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9109 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9111 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.you_authorize_obd));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9114 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.no_open_mqb);
                    sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9108 == jmdResponse.getError_code()) {
                    // 返回授权文件信息，下载后写入
                    updateFile = JSON.parseObject(jmdResponse.getContentData().toString(), ObdUpdateFileEntity.class);
                    // A null entity or a null or empty URL stops the flow with the
                    // authorize_file_error alert instead of downloading.
                    if (updateFile != null && updateFile.getUrl() != null && !updateFile.getUrl().equals("")) {
                        downloadUpdateFile(updateFile.getUrl());
                    } else {
                        sweetAlertDialog.setTitleText(getString(R.string.authorize_file_error));
                        sweetAlertDialog.changeAlertType(1);
                    }
                }
            }
        });
    }

    /**
     * retryTimer runs for 8 seconds with 2-second ticks; it is created once with the activity, and
     * sendFirmwareBlock starts it after framing each block.
     */
    CountDownTimer retryTimer = new RetryCountDownTimer(this, 8 * 1000, 2 * 1000);

    /**
     * fileLength, startAddress and crc are copied from updateFile by loadUpdateFile; offset is the
     * position in fileData of the block to frame next.
     */
    private int fileLength = 0;
    long startAddress = 0;
    long offset = 0;
    private byte[] crc;
    private byte[] fileData;


    void sendFirmwareBlock() {
        // Progress is offset over fileLength as a percentage rounded half up to one decimal:
        // offset 1536 of 4096 gives 37.5, and offset 1000 of 3000 gives 33.333…, shown as 33.3.
        BigDecimal b1 = new BigDecimal((float) offset / fileLength * 100);
        double globalPercent = b1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.authorize_obd) + " " + globalPercent + "%");
        // While offset is below fileLength a data block is framed; otherwise the transfer counts
        // as finished and the summary packet is sent.
        if (offset < fileLength) {
            byte[] addbuf = ObdPacketUtils.longToBytes(startAddress);
            byte[] buf = ObdPacketUtils.longToBytes(512);
            // copyOfRange always returns 512 bytes and pads with zeros past the end of fileData,
            // so for a 1200-byte file the block at offset 1024 holds 176 file bytes and 336 zeros,
            // while the declared length stays 512.
            byte[] datas = Arrays.copyOfRange(fileData, (int) offset, (int) offset + 512);
            byte[] data = new byte[]{};
            // The payload is the start address bytes, then the encoding of 512, then the 512 data
            // bytes, in that order.
            data = ObdPacketUtils.concat(data, addbuf);
            data = ObdPacketUtils.concat(data, buf);
            data = ObdPacketUtils.concat(data, datas);
            // The framed block is only stored in packet and retryTimer is started; this method
            // neither sends packet nor advances offset.
            packet = data;
            packet = ObdPacketUtils.buildPacket(packet);
            retryTimer.start();
        } else {
            // The summary payload uses updateFile's start address and length plus the CRC bytes
            // decoded in loadUpdateFile, and is sent at once without the retry timer.
            byte[] data = ObdPacketUtils.concat(new byte[]{}, ObdPacketUtils.longToBytes(updateFile.getStartAddress()));
            data = ObdPacketUtils.concat(data, ObdPacketUtils.longToBytes(updateFile.getLength()));
            data = ObdPacketUtils.concat(data, crc);
            BluetoothConnection.getInstance().sendData(ObdPacketUtils.buildPacket(data));
        }
    }

    private void downloadUpdateFile(String url) {
        // The file is saved under AppPaths.DOWNLOAD_PATH, the directory loadUpdateFile reads from;
        // progress and completion go to a DownloadProgressListener bound to this activity.
        DownloadUtil.get().download(url, AppPaths.DOWNLOAD_PATH, new DownloadProgressListener(this));
    }

    /**
     * licence is filled by fetchLicence and checked in onViewClicked; packet holds the last block
     * framed by sendFirmwareBlock.
     */
    String bindKey;
    String licence;
    private ObdUpdateFileEntity updateFile;
    byte[] packet;

    @Override
    public void initView() {
        setTitle(R.string.mqb_authorize);
        // Keeping the screen on stops the display from sleeping while this activity is visible,
        // for example during a long block transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dynamicAddSkinEnableView(btBind, "background", 2131230855);
        dynamicAddSkinEnableView(btConnect, "background", 2131230855);
        mRxManager.on("", new RxEventSubscriber(this));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return 2131492967;
    }

    /**
     * Must run after the download has finished, since it reads the file named from updateFile's
     * URL under AppPaths.DOWNLOAD_PATH; it then copies start address, length and CRC from
     * updateFile and frames the block at the current offset.
     */
    void loadUpdateFile() {
        //获取固件进行匹配
        fileData = FileUtils.getByte(new File(AppPaths.DOWNLOAD_PATH + DownloadUtil.getNameFromUrl(updateFile.getUrl())));
        startAddress = updateFile.getStartAddress();
        fileLength = updateFile.getLength();
        // The CRC arrives as a hex string and is decoded to bytes here so the final summary packet
        // can append it directly.
        crc = ObdPacketUtils.hexToBytes(updateFile.getCrc());
        sendFirmwareBlock();
    }

    /**
     * Handles 9107, 9109, 9111 and 9114 the same way as submitAuthorize, but here 9108 carries the
     * licence itself rather than a file URL.
     */
    final void fetchLicence(String obdserial) {
        GroupApi.getObdLicence(obdserial, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                sweetAlertDialog.setTitleText(getString(R.string.do_error_code)+jmdResponse.getError_code());
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                //当前库不存在该OBD库
                if (jmdResponse.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9109 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9111 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.you_authorize_obd));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9114 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.no_open_mqb);
                    sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb));
                    sweetAlertDialog.changeAlertType(1);
                }else if (9108 == jmdResponse.getError_code()) {//申请绑定
                    stopProgressDialog();
                    // Null content data yields an empty licence, which the 32-character check in
                    // onViewClicked then rejects.
                    licence = jmdResponse.getContentData() == null ? "" : jmdResponse.getContentData().toString();
                    tvStatus.setText(R.string.no_authorize);
                    showShortToast(R.string.please_bind);
                    // Showing bind and hiding connect moves the user from reading the device to
                    // requesting authorization.
                    btBind.setVisibility(View.VISIBLE);
                    btConnect.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Unlike the other requests, network errors and failed replies here only close the progress
     * dialog without an alert; on success, 9107 and 9109 show error alerts and 9110 shows the
     * success alert.
     */
    final void checkBindStatus()
    {
        GroupApi.checkObdAuthorize(obdSerial, new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                //当前库不存在该OBD库
                if (jmdResponse.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9109 == jmdResponse.getError_code()) {
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9110 == jmdResponse.getError_code()) {//该OBD标时成功
                    // Alert type 2 is used for success where every other branch uses 1; confirming
                    // runs BindSuccessListener, and both buttons are hidden so no further connect
                    // or bind can start.
                    sweetAlertDialog.setTitleText(getString(R.string.obd_authorize_successfully));
                    sweetAlertDialog.changeAlertType(2);
                    sweetAlertDialog.setConfirmClickListener(new BindSuccessListener(this));
                    tvStatus.setText(getString(R.string.obd_has_authorize));
                    btBind.setVisibility(View.GONE);
                    btConnect.setVisibility(View.GONE);
                }
            }
        });
    }
}
