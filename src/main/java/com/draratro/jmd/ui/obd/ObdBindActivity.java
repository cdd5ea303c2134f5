/*
 * Reads an OBD device's code over Bluetooth, checks its status on the server, and binds it to the
 * account. The connect button calls getinfo, which writes a request packet when a Bluetooth link
 * is running and otherwise opens the Bluetooth manager screen. Replies arrive as byte arrays in
 * the subscription set up in initView. Bytes 11 and 12 of each reply pick the branch: one branch
 * stores the device code and starts the server status check, and the others lead to bindObd. The
 * code field must be filled by that reply before bindObd sends it.
 */
package com.draratro.jmd.ui.obd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;

import java.util.Arrays;

import rx.functions.Action1;

public class ObdBindActivity extends BaseActivity {
    @BindView(R.id.tv_obd_code)
    TextView tvObdCode;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.bt_connect)
    Button btConnect;
    @BindView(R.id.bt_bind)
    Button btBind;

    /**
     * Device code decoded from the 0x40/0x04 reply. It stays null until that reply arrives, and
     * bindObd sends whatever it holds.
     */
    private String STM32;
    /**
     * Reset before each packet write and checked when a 0x10 reply arrives, to choose between
     * binding and sending another packet.
     */
    private String length;


    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_obd_bind;
    }

    @Override
    public void initView() {

        setTitle(R.string.obd_bind);
        dynamicAddSkinEnableView(btBind, "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(btConnect, "background", R.drawable.btn_all_bg);
        // Registered in initView so it already exists before either button writes a packet. Every
        // reply the Bluetooth side posts on this channel is decoded here.
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] datas) {
                // Replies shorter than 16 bytes are dropped, because the status word read next
                // sits at indexes 14 and 15.
                if (datas.length < 16) {
                    LogUtils.e("", "返回字节不足14位");
                    return;
                }
                // Adds byte 14 shifted left by 8 to byte 15. For example, 0x00 and 0x00 give 0 and
                // decoding goes on. Any non-zero sum puts both bytes as hex into the dialog title
                // as an error and stops.
                if (((datas[14] << 8) + datas[15]) != 0) {
                    String errorcode = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(datas, 14, 16));
                    sweetAlertDialog.setTitleText(getString(R.string.do_error_code) + errorcode)
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    return;
                }
                // This reply carries the device code in copyOfRange(16, 28), which is 12 bytes
                // starting at index 16.
                if (datas[11] == 0x40 && datas[12] == 0x04) {
                    STM32 = HandleBluetoothDateConstants.checkCode(Arrays.copyOfRange(datas, 16, 8 + 16 + 4));
                    tvObdCode.setText(STM32);
                    LogUtils.e("", HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(datas, 16, 8 + 16 + 4)).toUpperCase());
                    // The server answer to this lookup decides whether the bind button is shown.
                    getStatus(STM32);

                } else if (datas[11] == 0x10 && datas[12] == 0x6) {
                    if ("".equals(length)) {
                        bindObd();// 绑定
                    } else if ("".equals(length)) {
                        String time = TimeUtil.getCurrentDayForFile().substring(0, 8);
                        byte[] timetor = HandleBluetoothDateConstants.concat(new byte[]{}, HandleBluetoothDateConstants.stringToAscii(time));
                        length = "";
                        BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(timetor));
                    }
                } else if (datas[11] == 0x10 && datas[12] == 0x5) {
                    if ("".equals(length)) {
                        // In the 0x10/0x05 reply, byte 16 equal to 1 goes straight to the server
                        // bind. Any other value first sends the date packet below.
                        if (datas[14 + 2] == 0x1) {
                            bindObd();// 绑定
                        } else {
                            // substring(0, 8) keeps the first 8 characters of the day string and
                            // throws if the string is shorter. Those characters are sent as ASCII
                            // bytes in the next packet.
                            String time = TimeUtil.getCurrentDayForFile().substring(0, 8);
                            byte[] timetor = HandleBluetoothDateConstants.concat(new byte[]{}, HandleBluetoothDateConstants.stringToAscii(time));
                            length = "";
                            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(timetor));
                        }

                    }
                }
            }
        });
    }


    /**
     * 判断obd状态
     */
    private void getStatus(String obdcode) {
        // Only 9108 stops the progress dialog, shows the bind button and hides the connect button.
        // Codes 9107, 9109 and 9111 turn the dialog into an error with a matching message, and any
        // other code changes nothing. On failure or exception the progress dialog is simply
        // stopped.
        JMDHttpClient.getObdStatus(obdcode, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {

                if (response.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else if (9109 == response.getError_code()) {
                    tvStatus.setText(R.string.obd_has_bind);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_bind_tip));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else if (9111 == response.getError_code()) {
                    tvStatus.setText(R.string.obd_has_bind);
                    sweetAlertDialog.setTitleText(getString(R.string.you_bind_obd));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else if (9108 == response.getError_code()) {
                    stopProgressDialog();
                    tvStatus.setText(R.string.no_bind);
                    showShortToast(R.string.please_bind);
                    btBind.setVisibility(View.VISIBLE);
                    btConnect.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(JMDResponse bean) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();

            }
        });
    }

    /**
     * Writes the empty-payload request only while BluetoothServer reports running and the
     * connected device's name passes the check. In every other case it opens
     * BuletoothManagerActivity with argument 2.
     */
    private void getinfo() {
        if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().connectDevDetail.name.contains("")) {//只能连接obd.
                // The progress dialog started here stays up until a server callback stops it or
                // turns it into a result.
                startProgressDialog(R.string.read_obd_info, true);
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
            } else {
                showShortToast(R.string.now_connect_no_obd);
                BuletoothManagerActivity.Action(this, 2);
            }

        } else {
            BuletoothManagerActivity.Action(this, 2);
        }
    }

    @OnClick({R.id.bt_connect, R.id.bt_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_connect:
                getinfo();
                break;
            case R.id.bt_bind:
                // The bind press opens a progress dialog, resets length and writes an
                // empty-payload packet. Its reply is handled by the 0x10 branches in initView.
                startProgressDialog(R.string.binding_obd, true);
                length = "";
                BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(new byte[]{}));
                break;
        }
    }

    private void getObdLicence() {
        JMDHttpClient.getObdLicence(STM32, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else if (9109 == response.getError_code()) {
                    tvStatus.setText(R.string.obd_has_bind);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_bind_tip));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }else if (9113 == response.getError_code()) {
                    byte[] licence = HandleBluetoothDateConstants.concat(new byte[]{}, HandleBluetoothDateConstants.stringToByte(response.getContentData().toString()));
                    length = "";
                    BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageObdBag(licence));
                } else if (9112 == response.getError_code()) {
                    sweetAlertDialog.setTitleText(getString(R.string.getLicence_fail));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                }
            }

            @Override
            public void onFail(JMDResponse bean) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();

            }
        });
    }

    private void bindObd() {

        // Sends the stored device code. Only 9110 counts as success: the dialog shows success and
        // finishes the activity on confirm, both buttons are hidden, and true is posted on RxBus.
        // Codes 9107 and 9109 show errors, and failure or exception only stops the progress
        // dialog.
        JMDHttpClient.bindObd(STM32, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    tvStatus.setText(R.string.obd_no_library);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else if (9109 == response.getError_code()) {
                    tvStatus.setText(R.string.obd_has_bind);
                    sweetAlertDialog.setTitleText(getString(R.string.obd_has_bind_tip));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                } else if (9110 == response.getError_code()) {
                    sweetAlertDialog.setTitleText(getString(R.string.obd_bind_successfully));
                    sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            finish();
                        }
                    });
                    tvStatus.setText(getString(R.string.obd_bind_successfully));
                    btBind.setVisibility(View.GONE);
                    btConnect.setVisibility(View.GONE);

                    // Posts true on the shared bus so other subscribers on this channel can react
                    // to the new binding.
                    RxBus.getInstance().post("", true);
                }
            }

            @Override
            public void onFail(JMDResponse bean) {
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();

            }
        });
    }
}
