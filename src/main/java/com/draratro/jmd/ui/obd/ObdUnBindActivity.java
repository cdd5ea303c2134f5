/*
 * Reads identifying data from a Bluetooth-connected OBD device through a chain of request and
 * response frames, shows the resulting code, then asks the server to unbind it. Tapping bt_connect
 * calls getinfo, which writes the first request. Each reply arrives in a subscription registered
 * in appCallbackMethod; bytes 11 and 12 choose the handler, and most handlers write the next
 * request. When the 0x10/6 reply arrives, the connect button is hidden and the unbind button
 * shown. Tapping unbind sends the STM32 code to JMDHttpClient.unbindObd. Progress and errors are
 * shown through the inherited sweetAlertDialog, which handFail, the two timers and the network
 * callbacks all update.
 */
package com.draratro.jmd.ui.obd;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;

import java.util.Arrays;

import rx.functions.Action1;

/**
 * 读取OBD信息并解绑
 */
public class ObdUnBindActivity extends BaseActivity {

    /**
     * These three fields are filled by ObdUnBindActivity_ViewBinding, and their click handling
     * goes to onViewClicked.
     */
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.bt_unbind)
    Button btUnbind;
    @BindView(R.id.tv_obd_code)
    TextView tv_obd_code;

    /**
     * Set from a 0x50/2 reply whose byte 16 is 3, as uppercase hex of bytes 17 to 28, or empty
     * when the frame is shorter than 29 bytes.
     */
    private String gd32;//obd检测上来的
    /**
     * Uppercase hex of bytes 16 to 23 of a successful 0x50/0 reply.
     */
    private String dna;//读取到的数据
    /**
     * Result of checkCode on bytes 16 to 27 of a successful 0x40/4 reply. It is displayed in
     * tv_obd_code and sent to the server on unbind, and stays null until that reply arrives.
     */
    private String STM32;
    /**
     * mac and bluename come from BluetoothServer's device on the 0x10/6 reply, version is fixed to
     * "10", and systemF4 and systemEsp come from the hardware-info frame.
     */
    private String mac, bluename, version, systemF4, systemEsp;

    @Override
    public void initView() {
        setTitle(R.string.unbind_obd);
        //callback的方法
        appCallbackMethod();

        dynamicAddSkinEnableView(btUnbind, "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(btConnect, "background", R.drawable.btn_all_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_obd_unbind;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BluetoothServer is reached through getInstance and outlives this screen, so the command
        // listeners are cleared to stop replies calling back into a destroyed activity.
        BluetoothServer server = BluetoothServer.getInstance();
        server.stopSearch();
        if (server.abstractCommand != null) {
            server.abstractCommand.setReceivedCommandListener(null);
            server.abstractCommand = null;
        }
        server.getDeviceDetailCommand.setReceivedCommandListener(null);
    }

    private void appCallbackMethod() {
        // Bytes 11 and 12 select the handler; a frame with 0x40 and 6 is dropped without touching
        // the dialog or sending anything.
        mRxManager.on("", (Action1<byte[]>) bytes -> {
            if (bytes[11] == 0x40 && bytes[12] == 6)//忽略
                return;
            // A 0x50/2 reply is handled before handObdResult, so its status bytes are not checked.
            // It sends a request only when byte 16 is 3, and returns in every case.
            if (bytes[11] == 0x50 && bytes[12] == 2) {
                if (bytes[16] == 3) {
                    sweetAlertDialog.setTitleText("");
                    // Arrays.copyOfRange pads with zeros past the end of the source array, so a
                    // frame shorter than 29 bytes leaves gd32 empty rather than holding padded
                    // hex.
                    if(bytes.length<29){
                        gd32 ="";
                    }else
                        gd32 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 17, 29)).toUpperCase();
                    LogUtils.e("",gd32);
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                }
                return;
            }
            // Every other frame must carry status 0. On any other status, handFail shows the error
            // and nothing more is written, which ends the chain.
            if (handObdResult(bytes)) {
                if (bytes[11] == 0x10 && bytes[12] == 12) {
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.addCrc(new byte[]{}));
                } else if (bytes[11] == 0x50 && bytes[12] == 0) {//读取dna
                    dna = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 16, 24)).toUpperCase();
                    LogUtils.e("",dna);
                    sweetAlertDialog.setTitleText("");
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                } else if (bytes[11] == 0x40 && bytes[12] == 4) {
                    STM32 = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(bytes, 16, 28));
                    tv_obd_code.setText(STM32);
                    LogUtils.e("",STM32);
                    byte[] bodyBuf1 = {};
                    byte[] bodyLen1 = new byte[2];
                    AesCrcCalculate.crc16Calc(bodyBuf1, bodyLen1, 5);
                    byte[] b = HandleBluetoothDateConstants.concat(bodyBuf1, bodyLen1);
                    BluetoothServer.getInstance().write(b);
                } else if (bytes[11] == 0x10 && bytes[12] == 5) {
                    timer1.cancel();
                    sweetAlertDialog.setTitleText("");
                    timer.start();
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                } else if (bytes[11] == 0x10 && bytes[12] == 13) {
                    timer.cancel();
                    sweetAlertDialog.setTitleText("");
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                } else if (bytes[11] == 0x10 && bytes[12] == 4) {
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                } else if (bytes[11] == 0x10 && bytes[12] == 6) {
                    mac = BluetoothServer.getInstance().device.getAddress();
                    bluename = BluetoothServer.getInstance().device.getName();
                    version = "10";
                    stopProgressDialog();
                    btConnect.setVisibility(View.GONE);
                    btUnbind.setVisibility(View.VISIBLE);
                }
            }
        });

        // Handles frames whose byte 1 is 0x03. It takes ASCII text at offsets 11 and 5, with
        // length argument 6, then starts the DNA read.
        mRxManager.on("", (Action1<byte[]>) bytes -> {
            if (bytes[1] == 0x03) {//硬件信息
                systemF4 = HandleBluetoothDateConstants.bytesToAscii(bytes, 11, 6);
                systemEsp = HandleBluetoothDateConstants.bytesToAscii(bytes, 5, 6);

                readDna();
            }
        });
    }

    /**
     * Starts the read whose successful 0x50/0 reply fills dna.
     */
    private void readDna() {
        sweetAlertDialog.setTitleText("");
        BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
    }

    //返回数值判定
    boolean handObdResult(byte[] bytes) {
        // A frame under 15 bytes is rejected without changing the dialog, so the chain stops
        // without an error shown.
        if (bytes.length < 15) {
            LogUtils.e("", "返回字节不足14位");
            return false;
        }
        long obdcode = (bytes[14] << 8) + bytes[15];
        if (obdcode == 0)//成功
            return true;
        else if (obdcode == 0x0001)//失败
        {
            handFail("");
            return false;
        } else if (obdcode == 0x0002)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x0003)
        {
            handFail("功能类型错误");
            return false;
        } else if (obdcode == 0x0004)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x010A)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x010B)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x010D)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x010E)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x010f)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x0401)
        {
            handFail("");
            return false;
        } else if (obdcode == 0x0502)
        {
            handFail("");
            return false;
        }
        handFail(getString(R.string.unknow_error) + obdcode);
        return false;
    }

    /**
     * A 1-second countdown with ignored ticks. If it is not cancelled by a 0x10/5 reply, onFinish
     * shows the flash-read timeout error.
     */
    CountDownTimer timer1 = new CountDownTimer(1000, 200) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            handFail("读取内部flash超时");
        }
    };

    /**
     * A 20-second countdown started by the 0x10/5 reply and cancelled by 0x10/13; on expiry it
     * switches the dialog to the error type.
     */
    CountDownTimer timer = new CountDownTimer(20000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            handFail("");
        }
    };

    @OnClick({R.id.bt_connect, R.id.bt_unbind})
    public void onViewClicked(View view) {
        // bt_connect starts reading the device. bt_unbind sends the last STM32 value, or null if
        // no 0x40/4 reply arrived, together with the uuid from login preferences.
        switch (view.getId()) {
            case R.id.bt_connect:
                getinfo();
                break;
            case R.id.bt_unbind:
                startProgressDialog(true);
                JMDHttpClient.unbindObd(STM32, SharedPreferencesUtils.getLoginPreferences("uuid"), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse jmdResponse) {
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + jmdResponse.getError_code());
                    }

                    @Override
                    public void onSuccess(JMDResponse jmdResponse) {
                        // The server reports a successful unbind as error code 9110 inside
                        // onSuccess; any other code is shown as an error.
                        if (jmdResponse.getError_code() == 9110) {
                            sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            sweetAlertDialog.setTitleText(getString(R.string.unbind_success));
                            // Only after the user confirms the success dialog is an event posted
                            // on RxBus and the screen closed.
                            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> {
                                sweetAlertDialog1.dismiss();
                                RxBus.getInstance().post("", true);
                                finish();
                            });
                        } else {
                            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + jmdResponse.getError_code());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        sweetAlertDialog.setTitleText(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
                    }
                });
                break;
        }

    }

    /**
     * Opens BuletoothManagerActivity when the Bluetooth server is not running, or when the
     * connected device's name fails the check. Otherwise it shows the progress dialog and writes
     * the first request of the chain.
     */
    private void getinfo() {
        if (!BluetoothServer.getInstance().isRunning) {
            BuletoothManagerActivity.Action(this, 2);
        } else {
            //判断是否连接obd
            if (BluetoothServer.getInstance().connectDevDetail.name.contains("")) {
                startProgressDialog(R.string.read_obd_info,true);
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
            } else {
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(this, 2);
            }
        }
    }

    /**
     * Shared by handObdResult, both timers and the reply handlers; it sets the title before
     * switching the dialog to the error type.
     */
    void handFail(String title){
        sweetAlertDialog.setTitleText(title);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

}
