/*
 * Shows an OBD adapter's device ID, firmware and hardware versions, activation state and MQB and
 * Audi authorization flags by running a chain of requests over the shared BluetoothServer link.
 * initView and the refresh button write the first request and open a progress dialog. Two
 * RxManager subscribers then handle the replies: each recognized reply fills a view, and most also
 * write the next request, so the order of the replies sets the order of the requests. The Audi
 * authorization reply ends the chain and closes the dialog, and a non-zero status code shows the
 * error code in the alert instead.
 */
package com.draratro.jmd.ui.obd;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;

import java.util.Arrays;

import rx.functions.Action1;

public class ObdInfomationActivity extends BaseActivity {

    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.tv_obd_id)
    TextView tvObdId;
    @BindView(R.id.tv_blue_name)
    TextView tvBlueName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_hardinfo)
    TextView tvHardinfo;
    @BindView(R.id.rc_scroll)
    ScrollView rcScroll;
    @BindView(R.id.bt_refresh)
    Button bt_refresh;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_authorize_info)
    TextView tv_authorize_info;

    /**
     * Set by each handler just before it writes the next request, and compared in the 0x10 0x05
     * branch to tell which reply has arrived.
     */
    private String startAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_obd_info;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        setTitle(R.string.obd_info);

        // Handles status-carrying frames: bytes 11 and 12 select the kind of reply, bytes 14 and
        // 15 hold the status, and the payload starts at byte 16.
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {
                // A frame shorter than 16 bytes has no complete status field, so it is logged and
                // dropped before any index is read.
                if (bytes.length < 16) {
                    LogUtils.e("", "返回字节不足14位");
                    return;
                }
                // The two status bytes are combined into one value; zero takes the success
                // branches, and anything else goes to the error branch at the end.
                if (((bytes[14]) << 8) + bytes[15] == 0) {
                    // 读取设备ID
                    if (bytes[11] == 0x40 && bytes[12] == 0x04) {
                        // The device ID is the 12 payload bytes at offsets 16 to 27, passed
                        // through checkCode before display.
                        String tv_obdid = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(bytes, 16, 16 + 12));
                        tvObdId.setText(tv_obdid);
                        byte[] startBts = new byte[]{};
                        byte[] outData = new byte[2];
                        // crc16Calc writes a two-byte CRC into outData, which is appended to
                        // startBts to form the frame sent next.
                        AesCrcCalculate.crc16Calc(startBts, outData, (short) 5);
                        byte[] sendData = HandleBluetoothDateConstants.concat(startBts, outData);
                        BluetoothServer.getInstance().write(sendData);
                    }
                    // 读取硬件版本
                    else if (bytes[11] == 0x40 && bytes[12] == 0x07) {
                        // The version is a big-endian 16-bit value in hundredths: bytes 0x01 and
                        // 0x2C give (1 << 8) + 44 = 300, shown as 3.0.
                        double version = ((bytes[16] << 8) + (bytes[16 + 1] & 0xFF)) / 100.0;
                        tvHardinfo.setText(getString(R.string.nowV) + " " + version + "");
                        startAddress = "";
                        BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                    }
                    // 按上一次请求的地址区分应答内容
                    else if (bytes[11] == 0x10 && bytes[12] == 0x05) {
                        // 激活信息
                        if (startAddress.equals("")) {
                            // Payload byte 16 equal to 1 means activated, and the activation date
                            // is then read as 8 ASCII bytes starting at offset 17.
                            if (bytes[16] == 1) {
                                String activateTime = HandleBluetoothDateConstants.bytesToAscii(bytes, 17, 8);
                                tvStatus.setText(getString(R.string.already_activated) + "   " + getString(R.string.activivation_date) + " " + activateTime); // 激活日期
                            } else {
                                tvStatus.setText(getString(R.string.no_activation));
                            }
                            startAddress = "";
                            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                        }
                        // 硬件版本号
                        else if (startAddress.equals("")) {
                            String tvblue_version = HandleBluetoothDateConstants.getHexString(bytes, 16, 17);
                            // Appends to the text the hardware-version reply already set,
                            // separated by a comma, rather than replacing it.
                            tvHardinfo.setText(tvHardinfo.getText() + "," + getString(R.string.hardware_version) + " " + tvblue_version);
                            startAddress = "";
                            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                        }
                        // MQB授权标识
                        else if (startAddress.equals("")) {
                            // MQB flag: 1 in payload byte 16 means authorized; any other value
                            // means not authorized.
                            if (bytes[16] == 1) {
                                tv_authorize_info.setText(R.string.mqb_has_authorize); //MQB平台已授权
                            } else {
                                tv_authorize_info.setText(R.string.mqb_no_authorize);//MQB平台未授权
                            }
                            startAddress = "";
                            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                        }
                        // 奥迪授权标识
                        else if (startAddress.equals("")) {
                            // For the Audi flag, 0xFF means not authorized, and the result is
                            // appended to the MQB text; this branch sends nothing more and closes
                            // the progress dialog, ending the chain.
                            if (bytes[16] == ((byte) 0xFF)) {
                                tv_authorize_info.setText(tv_authorize_info.getText() + getString(R.string.audi_no_authorize)); // 未授权
                            } else {
                                tv_authorize_info.setText(tv_authorize_info.getText() + getString(R.string.audi_has_authorize)); //已授权
                            }
                            stopProgressDialog();
                        }
                    }
                }
                // 检测是否失败
                else {
                    // On failure, status bytes 14 and 15 are shown in hex after the error label,
                    // and the alert's type is changed.
                    String code2 = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 14, 16));
                    sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + code2).changeAlertType(1);
                }
            }
        });

        // Handles version frames; it closes the progress dialog for every frame it receives,
        // before checking whether the frame is a version frame.
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] arg0) {
                stopProgressDialog();
                //判断是否是硬件和软件版本号
                if (arg0[1] == 0x03) {
                    // Both versions are 6 ASCII bytes: the F4 version starts at offset 11 and the
                    // ESP32 version at offset 5.
                    String f4_version = HandleBluetoothDateConstants.bytesToAscii(arg0, 11, 6);
                    String esp32_version = HandleBluetoothDateConstants.bytesToAscii(arg0, 5, 6);
                    tvVersion.setText(getString(R.string.f4_version) + f4_version + "," + getString(R.string.esp32_version) + esp32_version);
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                }
            }
        });
        // Registers the refresh button's background and the copy label's text colour with
        // colorPrimary through the base activity.
        dynamicAddSkinEnableView(bt_refresh, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(tv_copy, "textColor", R.color.colorPrimary);

        // The chain starts only when the Bluetooth server is running and the connected device
        // passes the name check; otherwise a toast is shown and no request is sent.
        if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("")) {
                tvBlueName.setText(BluetoothServer.getInstance().connectDevDetail.getName());
                startProgressDialog(true);
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
            } else {
                showShortToast(R.string.now_connect_no_obd);
            }
        } else {
            showShortToast(R.string.please_connect_obd);
        }
    }

    /**
     * Re-runs the same request chain as initView, but when there is no link or the device is the
     * wrong one, it opens BuletoothManagerActivity with argument 2 instead of just showing a
     * toast.
     */
    @OnClick(R.id.bt_refresh)
    public void onViewClicked() {
        if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("")) {
                tvBlueName.setText(BluetoothServer.getInstance().connectDevDetail.getName());
                startProgressDialog(true);
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
            } else {
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(this, 2);
            }
        } else {
            BuletoothManagerActivity.Action(this, 2);
        }
    }

    @OnClick(R.id.tv_copy)
    void setTv_copy() {
        // Until a device-ID reply has filled the field, there is nothing to copy, so the tap is
        // ignored.
        if (TextUtils.isEmpty(tvObdId.getText().toString())) {
            return;
        }
        // API 11 and above use android.content.ClipboardManager, and older levels use the
        // android.text one; both receive the same plain text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(tvObdId.getText().toString());
            clipboard.getText();
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(tvObdId.getText().toString());
            clipboard.getText();
        }
        // Gives a 200 ms vibration and a toast as confirmation that the ID was copied.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
        showShortToast(getString(R.string.Has_copy_device_code));
    }
}
