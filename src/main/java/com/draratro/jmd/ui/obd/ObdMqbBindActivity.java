/*
 * Walks an OBD device through MQB authorization in steps. readObdInfo sends an empty-payload frame
 * over the shared BluetoothConnection. requestLicence fetches a licence and swaps the connect
 * button for the bind button, and a valid bind click runs submitAuthorize, which fetches an
 * update-file description and downloads its firmware. loadFirmware reads that file, and
 * sendFirmware prepares 512-byte chunk frames for the timer, then a closing frame with address,
 * length and CRC. Each handled server reply code rewrites tvStatus and the inherited
 * sweetAlertDialog, and fields such as offset, packet and licence carry state between these steps
 * and the helpers built with this activity.
 */
package com.draratro.jmd.ui.obd;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.config.AppPaths;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.jmd.utils.DownloadUtil;
import com.draratro.jmd.api.ApiCallback;
import com.draratro.jmd.api.GroupApi;
import com.draratro.jmd.bean.ObdUpdateFileEntity;
import com.draratro.jmd.bluetooth.BluetoothConnection;
import com.draratro.jmd.bluetooth.ObdPacketUtils;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

@NBSInstrumented
public class ObdMqbBindActivity extends BaseActivity {

    @BindView(R.id.bt_bind)
    Button btBind;
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.tv_obd_code)
    TextView tvObdCode;
    @BindView(R.id.tv_status)
    TextView tvStatus;

    /**
     * Set from the JSON content of a 9108 reply in submitAuthorize. loadFirmware and the closing
     * frame in sendFirmware read its URL, start address, length and CRC, so they must not run
     * before it is set.
     */
    private ObdUpdateFileEntity updateFile;
    /**
     * Chunk frame built by sendFirmware, which only stores it here and starts the timer and never
     * sends it itself.
     */
    byte[] packet;
    String authorizeCode;
    /**
     * Byte position in firmware of the next chunk. sendFirmware reads it for the slice and the
     * progress figure but does not advance it.
     */
    long offset;
    long startAddress;
    /**
     * Filled by requestLicence from a 9108 reply. A bind click is refused unless this holds
     * exactly 32 characters.
     */
    String licence;
    /**
     * Total bytes to transfer, taken from the update-file description rather than from the size of
     * the downloaded file. It bounds the chunk loop and is the divisor of the progress percentage.
     */
    private int firmwareLength;
    private byte[] firmware;
    private byte[] crc;
    String obdCodeText;

    /**
     * Built with this activity and the values 8000 and 2000. sendFirmware starts it again for
     * every chunk.
     */
    CountDownTimer timer = new TimeoutTimer(this,8 * 1000, 2 * 1000);

    /**
     * Replies other than 9107, 9109 and 9110 leave the screen unchanged, and only the error and
     * fail paths clear the progress dialog.
     */
    final void checkAuthorizeStatus() {

        GroupApi.checkObdAuthorize(authorizeCode,new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9109 == response.getError_code()) { //已绑定
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9110 == response.getError_code()) { //激活成功
                    sweetAlertDialog.setTitleText(getString(R.string.obd_authorize_successfully));
                    sweetAlertDialog.changeAlertType(2);
                    sweetAlertDialog.setConfirmClickListener(new DialogConfirmListener2(this));
                    tvStatus.setText(getString(R.string.obd_has_authorize));

                    // After a 9110 reply both buttons are hidden, so neither connect nor bind can
                    // be started again from this screen.
                    btBind.setVisibility(View.GONE);
                    btConnect.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public int getLayoutId() {
        return 2131492967;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.mqb_authorize);
        // Keeps the display on while this window is visible, so the screen does not turn off
        // during the multi-step Bluetooth exchange.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dynamicAddSkinEnableView(btBind, "background",2131230855);
        dynamicAddSkinEnableView(btConnect, "background",2131230855);

        mRxManager.on("", new RxEventCallback(this));

    }

    @OnClick({R.id.bt_connect, R.id.bt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_connect:
                readObdInfo();

                break;
            case R.id.bt_bind:
                // A null, empty or non-32-character licence shows the getLicence_fail alert and
                // returns before any network call. One example is the "" stored when a 9108 reply
                // had no content.
                if (licence == null || licence.equals("") || licence.length()!= 32) {
                    sweetAlertDialog.setTitleText(getString(R.string.getLicence_fail));
                    sweetAlertDialog.changeAlertType(1);
                    sweetAlertDialog.show();
                    return;
                }

                startProgressDialog(R.string.authorize_obd, true);
                submitAuthorize(authorizeCode);

                break;
            default:
                break;
        }
    }

    /**
     * Each handled reply code sets a status text and alert. Only 9108 stores the licence, stops
     * the progress dialog and swaps the connect button for the bind button, while error and fail
     * only retitle the alert.
     */
    final void requestLicence(String obdCode) {

        GroupApi.getObdLicence(obdCode,new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onFail(JMDResponse response) {
                sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + response.getError_code());
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code()==9107){
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                }else if (9109==response.getError_code()){ //已绑定
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9111 == response.getError_code()) {//已激活
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.you_authorize_obd));
                    sweetAlertDialog.changeAlertType(1);
                }
                else if (9114 == response.getError_code()) {//账号未开通MQB
                    tvStatus.setText(R.string.no_open_mqb);
                    sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb));
                    sweetAlertDialog.changeAlertType(1);
                }
                else if (9108 == response.getError_code()) {//获取密钥成功
                    stopProgressDialog();
                    // A null content becomes "", which a later bind click rejects because its
                    // length is not 32.
                    licence = response.getContentData() == null ? "" : response.getContentData().toString();
                    tvStatus.setText(R.string.no_authorize);
                    showShortToast(R.string.please_bind);

                    btBind.setVisibility(View.VISIBLE);
                    btConnect.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles the same reply codes as requestLicence, but on 9108 parses the content as an
     * ObdUpdateFileEntity and starts the firmware download. An entity without a non-empty URL gets
     * the authorize_file_error alert instead.
     */
    private void submitAuthorize(String obdCode) {
        GroupApi.getObdAuthorizeFile(obdCode,new ApiCallback<JMDResponse>() {
            @Override
            public void onError(Exception e) {
                sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onFail(JMDResponse response) {
                sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + response.getError_code());
                sweetAlertDialog.changeAlertType(1);
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code()==9107){
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                }else if (9109==response.getError_code()){ //已绑定
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_authorize_tip));
                    sweetAlertDialog.changeAlertType(1);
                }else if (9111 == response.getError_code()) {//已激活
                    tvStatus.setText(R.string.obd_has_authorize);
                    sweetAlertDialog.setTitleText(getString(R.string.you_authorize_obd));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9114 == response.getError_code()) {//账号未开通MQB
                    tvStatus.setText(R.string.no_open_mqb);
                    sweetAlertDialog.setTitleText(getString(R.string.you_no_open_mqb));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9108 == response.getError_code()) {//获取授权文件成功
                    updateFile = JSON.parseObject(response.getContentData().toString(), ObdUpdateFileEntity.class);
                    if (updateFile != null && updateFile.getUrl() != null && !updateFile.getUrl().equals("")) {
                        downloadFirmware(updateFile.getUrl());
                    } else {
                        sweetAlertDialog.setTitleText(getString(R.string.authorize_file_error));
                        sweetAlertDialog.changeAlertType(1);
                    }
                }
            }
        });

    }

    /**
     * When connected, opens the progress dialog and sends a frame built from an empty payload over
     * the shared connection. When not connected, opens BuletoothManagerActivity with argument 2.
     */
    private void readObdInfo() {
        if (BluetoothConnection.getInstance().isConnected) {
            if (BluetoothConnection.getInstance().device.name.contains("")) {
                startProgressDialog(R.string.read_obd_info, true);
                BluetoothConnection.getInstance().send(ObdPacketUtils.buildFrame(new byte[]{}));
            } else {
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(this, 2);
            }

        } else {
            BuletoothManagerActivity.Action(this, 2);
        }
    }

    /**
     * Saves into AppPaths.downloadDir. loadFirmware rebuilds the path from the same directory plus
     * DownloadUtil.getFileName of the same URL, so both must produce the same file name.
     */
    private void downloadFirmware(String url) {
        DownloadUtil.getInstance().download(url, AppPaths.downloadDir, new DownloadCallback( this));
    }

    /**
     * Reads the whole downloaded file into memory and copies start address, length and CRC from
     * updateFile. It then prepares the first frame at whatever position offset currently holds.
     */
    void loadFirmware() {
        firmware = FileUtils.getByte(new File(AppPaths.downloadDir + DownloadUtil.getFileName(updateFile.getUrl())));

        startAddress = updateFile.getStartAddress();
        firmwareLength = updateFile.getLength();
        crc = ObdPacketUtils.stringToBytes(updateFile.getCrc());

        sendFirmware();
    }

    /**
     * Each call handles one step. While offset < firmwareLength it prepares one chunk frame and
     * starts the timer; once offset reaches firmwareLength it sends the closing frame directly.
     */
    void sendFirmware() {

        // Example: offset 512 of 1536 gives 33.333…, rounded half-up to one decimal as 33.3, and
        // offset 0 gives 0.0. A zero firmwareLength makes the float division NaN or infinite,
        // which the BigDecimal constructor rejects with NumberFormatException.
        BigDecimal progress = new BigDecimal(offset / (float) firmwareLength * 100);
        double percent = progress.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.authorize_obd) + " " + percent + "%");
        if (offset < firmwareLength) {
            // frame: start address + chunk length + next 512-byte chunk; sent by the timer
            byte[] streamAddress = ObdPacketUtils.longToBytes(startAddress);
            byte[] streamLength = ObdPacketUtils.longToBytes(512);
            // A short last slice is padded with zero bytes up to 512, matching the fixed length
            // field. An offset past firmware.length throws instead.
            byte[] streamData = Arrays.copyOfRange(firmware, (int) offset, (int) offset + 512);
            packet = ObdPacketUtils.concat(new byte[]{}, streamAddress);
            packet = ObdPacketUtils.concat(packet, streamLength);
            packet = ObdPacketUtils.concat(packet, streamData);
            packet = ObdPacketUtils.buildFrame(packet);
            timer.start();
        } else {
            // all data sent: finish with start address, total length and CRC
            byte[] stopFlag = ObdPacketUtils.concat(new byte[]{}, ObdPacketUtils.longToBytes(updateFile.getStartAddress()));
            stopFlag = ObdPacketUtils.concat(stopFlag, ObdPacketUtils.longToBytes(updateFile.getLength()));
            stopFlag = ObdPacketUtils.concat(stopFlag, crc);
            BluetoothConnection.getInstance().send(ObdPacketUtils.buildFrame(stopFlag));
        }
    }

    /**
     * Each lifecycle override wraps its super call in NBS agent calls, a begin call before super
     * and an end call after. onStop only reports the stop before super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ObdMqbBindActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ObdMqbBindActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ObdMqbBindActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ObdMqbBindActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ObdMqbBindActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ObdMqbBindActivity.class.getName());
        super.onStop();
    }
}
