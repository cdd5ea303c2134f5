/*
 * Lets the user write feature authorizations to a connected Bluetooth device and then report the
 * device's purchase date back to it. Each tapped row, accepted only while BluetoothServer reports
 * a connection, sends an AES-encrypted device identifier to the server. A successful reply carries
 * a payload that is AES-decrypted, right-padded with '0' to 32 characters, turned into 16 bytes by
 * AesCrcCalculate.grantEncryption and sent with SetPowerFunctionCommand. The device's one-byte
 * reply then either walks on through the downloaded list (position, jsonArray) or, once a grant is
 * done, calls activationDevice, which sends the date through RequestRegisterCommand. Every failure
 * path shares one sweetAlertDialog through handFail, so the latest message replaces any earlier
 * one.
 */
package com.draratro.jmd.ui.device.activity;

import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.RequestRegisterCommand;
import com.draratro.jmd.bluetooth.command.SetPowerFunctionCommand;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.utils.AesUtils;

import rx.functions.Action1;

/**
 * 授权功能
 */
public class GrantAuthorizationActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    @BindView(R.id.tv_48)
    TextView tv48;
    @BindView(R.id.tv_72)
    TextView tv72;
    /**
     * Only label whose text this class changes: checkIsOpen48 sets it after a successful 8481
     * reply has been decrypted and sent.
     */
    @BindView(R.id.tv_96)
    TextView tv96;

    /**
     * Set only by get_DecodeAuthorize, which the click handler calls with "48" or "72G".
     * receivedSuccess reads it to decide whether a power-function reply should lead on to
     * activationDevice.
     */
    private String type;

    /**
     * Package-private and replaced by checkIsOpen48. writeAuthorize and writeDownloadAuthor send
     * through whatever instance is current, and receivedSuccess routes replies by comparing
     * against its getFucByte.
     */
    SetPowerFunctionCommand setPowerFunctionCommand = new SetPowerFunctionCommand();
    /**
     * Sends the 9-byte purchase-date payload built in requestRegister. Its getFucByte identifies
     * the register reply in receivedSuccess.
     */
    private RequestRegisterCommand requestRegisterCommand = new RequestRegisterCommand();
    private String authorizeDates;//授权数据
    /**
     * Index of the entry in jsonArray being written. Each reply of 1 or 2 moves it forward by one.
     * getAuthorize sets it back to 0 for each newly fetched list.
     */
    private int position = 0; //授权列表的下标
    /**
     * Authorization list from getAuthorize's 6510 reply. The listener in writeDownloadAuthor
     * compares position with its size to find the last entry.
     */
    private JSONArray jsonArray;

    private boolean isFirst = true;

    @Override
    public void initView() {
        setTitle(R.string.title_authorization);
        dynamicAddSkinEnableView(findViewById(R.id.bt_connect), "background", R.drawable.btn_all_bg);
        // A true value switches the shared dialog to alert type 2 with the 96-decode success text
        // and shows it if hidden. This class uses type 2 for success and type 1 for failure; a
        // false value does nothing.
        mRxManager.on("open48status", new Action1<Boolean>() {
            @Override
            public void call(Boolean isExeSuccessful) {
                if (isExeSuccessful) {
                            sweetAlertDialog.setTitleText(getString(R.string.open_96_decode_successful));
                            sweetAlertDialog.changeAlertType(2);
                            if (!sweetAlertDialog.isShowing()){
                                sweetAlertDialog.show();
                            }
                }
            }
        });

        // After this, a reply with command byte 1 reaches receivedSuccess, which starts
        // checkIsOpen48 on its own, without a tap.
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(this);//接收到检测申请
    }

    /**
     * Asks the server about the device's 96 decode. Reply 8481 decrypts and sends its payload to
     * the device; any other code opens SelectAgentListActivity.
     */
    void checkIsOpen48() {
        String deviceId96 = null;
        try {
            // The hex form of the device ID is encrypted with the shared private key. On failure a
            // toast is shown and no request is made.
            deviceId96 = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            showShortToast(getString(R.string.device_ID_parameter_anomaly));
            return;
        }
        JMDHttpClient.checkIsOpen48(deviceId96, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {

                stopProgressDialog();

            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                stopProgressDialog();
                if (jmdResponse.getError_code() == 8481) {
                    String decodeAuthorize = JSON.parseObject(jmdResponse.getContentData().toString()).getString("decodeAuthorize");
                    try {
                        String checkCode = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                        // The key is the last 8 characters of the check code plus the 8-character
                        // literal, 16 characters in all. A check code shorter than 8 makes
                        // substring throw, and that lands in the catch below.
                        String Decrypt = AesUtils.Decrypt(decodeAuthorize, checkCode.substring(checkCode.length() - 8, checkCode.length()) + "XXXXXXXX");
                        String zero = "";
                        // Right-pads to 32 characters. For example, a 28-character result gets
                        // "0000", while 32 or more stays unchanged. The loop bound is fixed
                        // because Decrypt itself is not changed inside the loop.
                        if (Decrypt.length() < 32) {
                            for (int i = 0; i < (32 - Decrypt.length()); i++) {
                                zero += "0";
                            }
                        }
                        Decrypt += zero;

                        // grantEncryption fills this 16-byte buffer from the padded bytes. The
                        // buffer, not the decrypted text, is what goes to the device.
                        byte[] checkCodeRes = new byte[16];
                        AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(Decrypt), checkCodeRes, 16);
                        // The field is replaced, so receivedSuccess afterwards compares command
                        // bytes against this new instance.
                        setPowerFunctionCommand = new SetPowerFunctionCommand();
                        setPowerFunctionCommand.send(checkCodeRes);
                        // This listener shows the same toast for every success reply without
                        // looking at the reply byte. Failure and disconnect are ignored here.
                        setPowerFunctionCommand.setReceivedCommandListener(new AbstractCommand.ReceivedCommandListener() {
                            @Override
                            public void receivedSuccess(byte b, byte... data) {
                                showShortToast(R.string.You_have_opened_96_decode);
                            }

                            @Override
                            public void receivedFail(byte b, String msg) {

                            }

                            @Override
                            public void bluetoothDisconnected(byte commandID) {

                            }

                        });

                    } catch (Exception ignored) {
                        handFail(getString(R.string.Data_parsing_exception));
                        return;
                    }
                    // Runs only when the decrypt and send above did not throw.
                    tv96.setText(R.string.obd_has_authorize);
                } else {
                    startActivity(SelectAgentListActivity.class);
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }


    /**
     * 上报购买记录
     */
    public void activationDevice() {
        // Encrypts the device ID as checkIsOpen48 does. If that throws, the method returns without
        // a request and without closing any progress dialog.
        String deviceId96 = null;
        try {
            deviceId96 = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            return;
        }

        JMDHttpClient.activaDevice(deviceId96, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {

                stopProgressDialog();

            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {

                // 6100 and 6101 are handled alike. The nested contentData value is parsed as a
                // long, formatted as yyyy-MM-dd and passed to requestRegister. A non-numeric value
                // makes parseLong throw.
                if (jmdResponse.getError_code() == 6100) {//购买激活

                    String time = JSONObject.parseObject(jmdResponse.getContentData().toString()).get("contentData").toString();
                    time = TimeUtil.getStringByFormat(Long.parseLong(time), "yyyy-MM-dd");
                    requestRegister(time);

                } else if (jmdResponse.getError_code() == 6101) {//已经购买过的

                    String time = JSONObject.parseObject(jmdResponse.getContentData().toString()).get("contentData").toString();
                    time = TimeUtil.getStringByFormat(Long.parseLong(time), "yyyy-MM-dd");
                    requestRegister(time);

                } else if (jmdResponse.getError_code() == 6104) {//没有购买记录
                    stopProgressDialog();

                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Payload: byte 0 is 1, and bytes 1 to 8 are the ASCII codes of the eight digits left after
     * the dashes are removed. For example, "YYYY-MM-DD" becomes "YYYYMMDD". The input needs at
     * least 10 characters for substring(0, 10). The reply is routed to this activity's
     * receivedSuccess.
     */
    private void requestRegister(String time) {
        byte[] timeByte = new byte[9];
        timeByte[0] = 1;
        byte[] bytes1 = HandleBluetoothDateConstants.stringToAscii(time.substring(0, 10).replace("-", ""));
        for (int i = 1; i <= 8; i++) {
            timeByte[i] = bytes1[i - 1];
        }
        requestRegisterCommand.send(timeByte);
        requestRegisterCommand.setReceivedCommandListener(this);
    }


    /**
     * 拉取授权列表
     */
    private void getAuthorize() {
        // Downloads every authorization stored for the device. The request value is "FFFFFF"
        // prefixed to the hex device ID before encryption.
        startProgressDialog(getString(R.string.Request_the_server_to_get_the_data), true);
        String encode;
        try {
            encode = AesUtils.encrypt("FFFFFF" + HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);

        } catch (Exception e) {
            handFail(getString(R.string.device_id_check_exception));
            stopProgressDialog();
            return;
        }
        JMDHttpClient.DownAuthorize(encode, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {

                handFail(getString(R.string.do_error_code) + jmdResponse.getError_code());
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // 6510 carries a JSON array. position goes back to 0 so the write chain starts at
                // the first entry, which must have both "type" and "authorize" keys.
                if (jmdResponse.getError_code() == 6510) {
                    jsonArray = JSON.parseArray(jmdResponse.getContentData().toString());
                    position = 0;
                    // A null or empty array is reported as a server data error, and nothing is
                    // sent.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        JSONObject jsonObject = JSON.parseObject(jsonArray.getString(position));
                        if (jsonObject.containsKey("type") && jsonObject.containsKey("authorize")) {
                            authorizeDates = jsonObject.getString("authorize");
                            writeDownloadAuthor(authorizeDates);//消息下发授权数据
                        } else {
                            showShortToast(R.string.Data_parsing_exception);
                            handFail(getString(R.string.Data_parsing_exception));

                        }
                    } else {
                        showShortToast(getString(R.string.grant_date_exception_please_chat_server));
                        handFail(getString(R.string.do_error_code) + jmdResponse.getError_code());
                    }

                } else {
                    stopProgressDialog();
                    showShortToast(getString(R.string.grant_date_exception_please_chat_server));
                    handFail(getString(R.string.do_error_code) + jmdResponse.getError_code());

                }
            }

            @Override
            public void onError(Exception e) {
                handFail(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));

            }
        });
    }


    /**
     * Uses the same decrypt, pad and grantEncryption steps as checkIsOpen48, but sends on the
     * current command and routes the reply to this activity's receivedSuccess. There, type decides
     * whether activation follows.
     */
    private void writeAuthorize(String checkCode) {

        try {
            String checkCodeSource = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
            String Decrypt = AesUtils.Decrypt(checkCode, checkCodeSource.substring(checkCodeSource.length() - 8, checkCodeSource.length()) + "XXXXXXXX");
            String zero = "";
            if (Decrypt.length() < 32) {
                for (int i = 0; i < (32 - Decrypt.length()); i++) {
                    zero += "0";
                }

            }
            Decrypt += zero;
            byte[] res = new byte[16];
            AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(Decrypt), res, 16);

            setPowerFunctionCommand.send(res);
            setPowerFunctionCommand.setReceivedCommandListener(this);

        } catch (Exception e) {
            e.printStackTrace();
            handFail(getString(R.string.Data_parsing_exception));
        }
    }

    /**
     * 下发拉取的授权数据
     */
    private void writeDownloadAuthor(String authorize) {

        try {
            String checkCodeSource = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
            // The key is the same 16-character key, last 8 check-code characters plus the literal,
            // used in checkIsOpen48.
            String Decrypt = AesUtils.Decrypt(authorize, checkCodeSource.substring(checkCodeSource.length() - 8, checkCodeSource.length()) + "XXXXXXXX");
            String zero = "";
            if (Decrypt.length() < 32) {
                for (int i = 0; i < (32 - Decrypt.length()); i++) {
                    zero += "0";
                }

            }
            Decrypt += zero;
            byte[] res = new byte[16];
            AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(Decrypt), res, 16);

            setPowerFunctionCommand.send(res);
            // Each call installs a new listener that replaces the previous one. Each entry
            // therefore gets its reply before the next entry is sent.
            setPowerFunctionCommand.setReceivedCommandListener(new AbstractCommand.ReceivedCommandListener() {
                @Override
                public void receivedSuccess(byte cmd, byte... msg) {

                    // msg[0] is the device's status byte. 0 and 3 end the chain; 1 and 2 advance
                    // it.
                    if (msg[0] == 0) {//0授权功能写入失败
                        handFail(getString(R.string.Authorization_function_write_failure));
                        showShortToast(R.string.Authorization_function_write_failure);
                    } else if (msg[0] == 1) {//1授权功能写入成功
                        // Example with 3 entries: replies at positions 0 and 1 move position to 2.
                        // The reply at position 2 equals size - 1, so it shows success and starts
                        // activationDevice.
                        if (position == jsonArray.size() - 1) {
                            showShortToast(getString(R.string.Authorization_function_write_sucessful));
                            sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                            sweetAlertDialog.changeAlertType(2);

                            activationDevice();

                        } else {
                            position++;
                            JSONObject jsonObject = JSON.parseObject(jsonArray.getString(position));
                            if (jsonObject.containsKey("type") && jsonObject.containsKey("authorize")) {
                                String authorize = jsonObject.getString("authorize");
                                // This recursion sends the next entry and installs its own
                                // listener.
                                writeDownloadAuthor(authorize);
                            } else {
                                showShortToast(R.string.Data_parsing_exception);
                                handFail(getString(R.string.Data_parsing_exception));

                            }

                        }

                    } else if (msg[0] == 2) {//2以前已有此功能

                        // "Already present" advances exactly like a successful write, except that
                        // no toast is shown.
                        if (position == jsonArray.size() - 1) {
                            sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                            sweetAlertDialog.changeAlertType(2);
                            activationDevice();
                        } else {
                            position++;
                            JSONObject jsonObject = JSON.parseObject(jsonArray.getString(position));
                            if (jsonObject.containsKey("type") && jsonObject.containsKey("authorize")) {
                                String authorize = jsonObject.getString("authorize");
                                writeDownloadAuthor(authorize);
                            } else {
                                showShortToast(R.string.Data_parsing_exception);
                                handFail(getString(R.string.Data_parsing_exception));

                            }
                        }

                    } else if (msg[0] == 3) {//3授权数据出错
                        handFail(getString(R.string.Authorization_data_error));
                        showShortToast(getString(R.string.Authorization_data_error));
                    }
                }

                @Override
                public void receivedFail(byte cmd, String msg) {

                }

                @Override
                public void bluetoothDisconnected(byte commandID) {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            handFail(getString(R.string.Data_parsing_exception));
            showShortToast(getString(R.string.Data_parsing_exception));
        }
    }


    @Override
    public void receivedSuccess(byte cmd, byte... msg) {

        hideErrorView();

        // Command 1 is the device-detail reply registered in initView.
        if (cmd == 1) {//设备信息回复后检测是否已开通96解码
            checkIsOpen48();
        } else if (cmd == setPowerFunctionCommand.getFucByte()) {//回复
            // Vibrates for 500 ms on every power-function reply, whatever its status byte.
            Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vib.vibrate(500);
            if (msg[0] == 0) {//0授权功能写入失败
                handFail(getString(R.string.Authorization_function_write_failure));
                showShortToast(R.string.Authorization_function_write_failure);
            } else if (msg[0] == 1 || msg[0] == 2) {//1授权功能写入成功，2以前已有此功能
                sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                sweetAlertDialog.changeAlertType(2);
                // Only 48 and 72G grants go on to report the purchase. type must have been set by
                // get_DecodeAuthorize first.
                if (type.equals("72G") || type.equals("48")) {
                    activationDevice();
                }
            } else if (msg[0] == 3) {//3授权数据出错
                handFail(getString(R.string.Authorization_data_error));
                showShortToast(getString(R.string.Authorization_data_error));
            }
        } else if (cmd == requestRegisterCommand.getFucByte()) {
            Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vib.vibrate(500);
            showShortToast(R.string.activation_successful);
        }

    }


    @Override
    public void receivedFail(byte cmd, String msg) {
        // The device's failure text is shown both in the error dialog and as a toast.
        handFail(msg);
        showShortToast(msg);
    }

    @Override
    public void bluetoothDisconnected(byte commandID) {
        // receivedSuccess calls hideErrorView, so the next reply from the device clears this error
        // view again.
        showErrorView();
        stopProgressDialog();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grant;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 定制授权数据
     */
    void get_DecodeAuthorize(String type) {
        // Stores the type before the request, so the later power-function reply can read it in
        // receivedSuccess. The encrypted value is the check code, not the hex device ID.
        this.type = type;
        startProgressDialog(true);
        String encrypt;
        try {
            encrypt = AesUtils.encrypt(HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            handFail(getString(R.string.device_id_check_exception));
            return;
        }
        JMDHttpClient.get_DecodeAuthorize(encrypt, type, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                handFail(getString(R.string.do_error_code) + jmdResponse.getError_code());

            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // 8523 passes the nested contentData to writeAuthorize. 8522 and every other code
                // end with an error dialog.
                if (jmdResponse.getError_code() == 8523) {//定制成功，购买成功
                    String contentData = JSON.parseObject(jmdResponse.getContentData().toString()).getString("contentData");
                    writeAuthorize(contentData);
                } else if (jmdResponse.getError_code() == 8522) {
                    handFail(getString(R.string.Authorization_does_not_exist));
                    showShortToast(getString(R.string.Authorization_does_not_exist));
                } else {
                    handFail(getString(R.string.The_type_of_authorization_can_not_be_found));
                    showShortToast(getString(R.string.The_type_of_authorization_can_not_be_found));
                }
            }

            @Override
            public void onError(Exception e) {
                handFail(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
            }
        });
    }

    @OnClick({R.id.ll_48, R.id.ll_72, R.id.ll_96, R.id.ll_has, R.id.bt_connect})
    public void onViewClicked(View view) {
        // When no device is connected, every tap, including bt_connect, is ignored without a
        // message.
        if (BluetoothServer.getInstance().isConnectBaby()) {
            switch (view.getId()) {
                case R.id.ll_48:
                    get_DecodeAuthorize("48");
                    break;
                case R.id.ll_72:
                    get_DecodeAuthorize("72G");
                    break;
                case R.id.ll_96:
                    checkIsOpen48();
                    break;
                case R.id.ll_has:
                    getAuthorize();
                    break;
                case R.id.bt_connect:
                    showShortToast(R.string.has_connect_draratro);
                    break;
                default:
                    break;
            }
        }

    }

    void handFail(String failStr) {
        // Alert type 1 is the failure style. show is called only if the dialog is hidden, so an
        // open dialog just changes its text.
        sweetAlertDialog.setTitleText(failStr).changeAlertType(1);
        if (!sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }

}
