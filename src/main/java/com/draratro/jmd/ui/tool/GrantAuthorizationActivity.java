/*
 * Drives the device authorization screen. Tapping a row fetches one encrypted authorization by
 * type, downloads the device's whole authorization list, or checks the decode status. On success,
 * each of these requests decrypts the returned ciphertext with a key built from the device id and
 * sends the result through SetPowerFunctionCommand. Device replies come back through
 * ReceivedCommandListener callbacks, either this activity's own or inline ones. A confirmed write
 * of a 48 or 72G authorization, or of the last downloaded entry, leads to activationDevice, which
 * turns a server time into a date that requestRegister sends to the device. The fields position,
 * jsonArray and type carry state from a request to its asynchronous device reply, and the shared
 * sweetAlertDialog shows each outcome.
 */
package com.draratro.jmd.ui.tool;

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
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.bluetooth.command.RequestRegisterCommand;
import com.draratro.jmd.bluetooth.command.SetPowerFunctionCommand;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.device.activity.SelectAgentListActivity;
import com.draratro.jmd.utils.AesUtils;

import rx.functions.Action1;

/**
 * Implements ReceivedCommandListener so the same object can listen to the device-detail, register
 * and power-function commands; receivedSuccess tells their replies apart by function byte.
 */
public class GrantAuthorizationActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    /**
     * Shared by writeAuthorize, writeDownloadAuthor and receivedSuccess. checkIsOpen48 replaces it
     * with a fresh instance, and receivedSuccess compares against whichever instance the field
     * holds at reply time.
     */
    SetPowerFunctionCommand setPowerFunctionCommand = new SetPowerFunctionCommand();
    private RequestRegisterCommand requestRegisterCommand = new RequestRegisterCommand();
    private GetDeviceDetailCommand getDeviceDetailCommand = new GetDeviceDetailCommand();
    /**
     * Only tv96 is written in this class, by checkIsOpen48; all three are filled in by
     * GrantAuthorizationActivity_ViewBinding.
     */
    @BindView(R.id.tv_48)
    TextView tv48;
    @BindView(R.id.tv_72)
    TextView tv72;
    @BindView(R.id.tv_96)
    TextView tv96;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grant;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.title_authorization);
        dynamicAddSkinEnableView(findViewById(R.id.bt_connect), "background", R.drawable.btn_all_bg);
        // Only a true value on open48status turns the dialog into a success message and shows it;
        // false is ignored.
        mRxManager.on("open48status", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    sweetAlertDialog.setTitleText(getString(R.string.open_96_decode_successful));
                    sweetAlertDialog.changeAlertType(2);
                    if (!sweetAlertDialog.isShowing())
                        sweetAlertDialog.show();
                }
            }
        });
        // Registers on the BluetoothServer singleton's command, so its replies reach
        // receivedSuccess, where function byte 1 starts checkIsOpen48.
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(this);
    }


    /**
     * Asks the server for the decode authorization. On code 8481 the returned decodeAuthorize
     * ciphertext is decrypted and written to the device; any other success code opens
     * SelectAgentListActivity. If the id cannot be encrypted, only a toast is shown and nothing is
     * sent.
     */
    void checkIsOpen48() {
        String deviceId;
        try {
            // The raw device id bytes are turned into a hex string and encrypted with
            // AesUtils.privateKey before going over the network.
            deviceId = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            showShortToast(getString(R.string.device_ID_parameter_anomaly));
            return;
        }
        JMDHttpClient.checkIsOpen48(deviceId, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse success) {
                stopProgressDialog();
                if (success.getError_code() == 8481) {

                    String decodeAuthorize = JSON.parseObject(success.getContentData().toString()).getString("decodeAuthorize");
                    try {
                        // Key is the last 8 characters of the device id's check code plus a fixed
                        // 8-character suffix, 16 characters in all; a check code shorter than 8
                        // makes substring throw into the empty catch, so nothing is sent.
                        String aes1key = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                        aes1key = aes1key.substring(aes1key.length() - 8, aes1key.length()) + "XXXXXXXX";
                        String aesdate = AesUtils.Decrypt(decodeAuthorize, aes1key);
                        String a = "";
                        // Right-pads the plaintext with '0' to 32 characters: 28 characters gain 4
                        // zeros, while 32 or more are left as they are.
                        if (aesdate.length() < 32) {
                            for (int i = 0; i < (32 - aesdate.length()); i++) {
                                a = a + "0";
                            }
                        }
                        aesdate = aesdate + a;
                        byte[] grantKey = new byte[16];
                        // The JNI routine fills the 16-byte grantKey from the padded bytes, and
                        // that key is what the device receives.
                        AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(aesdate), grantKey, 16);
                        // The new instance replaces the field, so receivedSuccess later matches
                        // replies against this instance's function byte.
                        setPowerFunctionCommand = new SetPowerFunctionCommand();
                        setPowerFunctionCommand.send(grantKey);
                        // Attached after send; this listener toasts on any reply without reading
                        // the status byte and ignores failures and disconnects.
                        setPowerFunctionCommand.setReceivedCommandListener(new AbstractCommand.ReceivedCommandListener() {
                            @Override
                            public void receivedSuccess(byte i, byte... bytes) {
                                showShortToast(R.string.You_have_opened_96_decode);
                            }

                            @Override
                            public void receivedFail(byte i, String string) {

                            }

                            @Override
                            public void bluetoothDisconnected(byte i) {

                            }
                        });
                    } catch (Exception e) {

                    }
                    tv96.setText("已开通");

                } else {
                    // Every code other than 8481 in a successful response leads to the agent list
                    // instead of a write.
                    startActivity(SelectAgentListActivity.class);
                }

            }

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
            }
        });
    }


    /**
     * Asks the server to activate the device. Codes 6100 and 6101 both return a time that is
     * formatted as yyyy-MM-dd and passed to requestRegister, and 6104 only closes the progress
     * dialog. If the id cannot be encrypted, it returns silently.
     */
    public void activationDevice() {
        String dateid;
        try {
            dateid = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e1) {
            return;
        }
        JMDHttpClient.activaDevice(dateid, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse error) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse success) {
                if (success.getError_code() == 6100) {
                    // contentData is itself a JSON object whose nested contentData field is parsed
                    // as a long; a non-numeric value makes Long.parseLong throw.
                    long time = Long.parseLong(JSONObject.parseObject(success.getContentData().toString()).get("contentData").toString());
                    String strTime = TimeUtil.getStringByFormat(time, "yyyy-MM-dd");
                    requestRegister(strTime);
                } else if (success.getError_code() == 6101) {
                    long time = Long.parseLong(JSONObject.parseObject(success.getContentData().toString()).get("contentData").toString());
                    String strTime = TimeUtil.getStringByFormat(time, "yyyy-MM-dd");
                    requestRegister(strTime);
                } else if (success.getError_code() == 6104) {
                    stopProgressDialog();
                }
            }

            @Override
            public void onError(Exception error) {
                stopProgressDialog();
            }
        });
    }


    /**
     * Builds a 9-byte payload: byte 0 is 0x01 and bytes 1 to 8 are the ASCII codes of the date
     * with its dashes removed, so yyyy-MM-dd becomes the eight characters yyyyMMdd.
     */
    private void requestRegister(String date) {
//发送注册时间
        byte[] data = new byte[9];
        data[0] = 0x01;
        // Needs at least 10 characters, which the yyyy-MM-dd string from activationDevice always
        // has; shorter input makes substring throw.
        String des = date.substring(0, 10);
        des = des.replace("-", "");
        byte[] ascii = HandleBluetoothDateConstants.stringToAscii(des);
        for (int m = 1; m <= 8; m++) {
            data[m] = ascii[m - 1];
        }
        requestRegisterCommand.send(data);
        // The device's answer reaches receivedSuccess, which matches it by
        // requestRegisterCommand's function byte and reports activation.
        requestRegisterCommand.setReceivedCommandListener(this);
    }

    /**
     * Downloads every authorization stored for the device and writes them one after another,
     * starting at the first.
     */
    private void getAuthorize() {
        startProgressDialog(getString(R.string.Request_the_server_to_get_the_data), true);
        String deviceId;
        try {
            // Unlike the other requests, the hex device id is prefixed with FFFFFF before
            // encryption.
            deviceId = AesUtils.encrypt("FFFFFF" + HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            handFail(getString(R.string.device_id_check_exception));
            stopProgressDialog();
            return;
        }
        JMDHttpClient.DownAuthorize(deviceId, new AbsCallback<JMDResponse>() {

            @Override
            public void onFail(JMDResponse error) {
                handFail(getString(R.string.do_error_code) + error.getError_code());
            }

            @Override
            public void onSuccess(JMDResponse success) {
                // Only 6510 carries the list: a JSON array whose entries must each have type and
                // authorize keys.
                if (success.getError_code() == 6510) {
                    jsonArray = JSON.parseArray(success.getContentData().toString());
                    position = 0;
                    if (jsonArray != null && jsonArray.size() > 0) {
                        // Each download starts again at the first entry.
                        JSONObject jsonObject = JSON.parseObject(jsonArray.getString(position));
                        if (jsonObject.containsKey("type") && jsonObject.containsKey("authorize")) {
                            // authorizeDates keeps only the first ciphertext; later entries are
                            // read straight from jsonArray by the write listener.
                            authorizeDates = jsonObject.getString("authorize");
                            writeDownloadAuthor(authorizeDates);
                        } else {
                            showShortToast(R.string.Data_parsing_exception);
                            handFail(getString(R.string.Data_parsing_exception));
                        }
                    } else {
                        // A null or empty array is reported as a server data problem, and nothing
                        // is written.
                        showShortToast(getString(R.string.grant_date_exception_please_chat_server));
                        handFail(getString(R.string.do_error_code) + success.getError_code());

                    }
                } else {
                    stopProgressDialog();
                    showShortToast(getString(R.string.grant_date_exception_please_chat_server));
                    handFail(getString(R.string.do_error_code) + success.getError_code());
                }
            }

            @Override
            public void onError(Exception error) {
                handFail(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));

            }
        });
    }


    /**
     * Single-write path used by get_DecodeAuthorize. It derives the key and pads with zeros the
     * same way as writeDownloadAuthor, but the reply goes to this activity's receivedSuccess,
     * which reads type to decide on activation.
     */
    private void writeAuthorize(String string) {//向硬件写入授权密文

        try {
            String aes1key = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
            aes1key = aes1key.substring(aes1key.length() - 8, aes1key.length()) + "XXXXXXXX";
            String aesdate = AesUtils.Decrypt(string, aes1key);
            String a = "";
            if (aesdate.length() < 32) {
                for (int i = 0; i < (32 - aesdate.length()); i++) {
                    a = a + "0";
                }
            }
            aesdate = aesdate + a;
            byte[] grantKey = new byte[16];
            AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(aesdate), grantKey, 16);
            setPowerFunctionCommand.send(grantKey);
            // Setting this activity as listener replaces any inline listener left by an earlier
            // download or decode write on the same command.
            setPowerFunctionCommand.setReceivedCommandListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            handFail(getString(R.string.Data_parsing_exception));
        }

    }

    /**
     * Index into jsonArray of the entry being written; getAuthorize resets it to 0, and it
     * advances only after the device confirms the previous write.
     */
    private int position = 0;
    private boolean isFirst = true;
    /**
     * Authorization list from the latest download, read by the write listener to fetch each next
     * entry.
     */
    private JSONArray jsonArray;
    private String authorizeDates;

    /**
     * Writes one downloaded ciphertext and chains to the next. Each confirmed write either
     * advances position and calls this method again, or, at the last index, marks success and
     * calls activationDevice. With 3 entries, positions 0, 1 and 2 are written, and activation
     * starts after the reply for position 2, since 2 == size - 1.
     */
    private void writeDownloadAuthor(String string) {//向硬件写入授权密文
        try {
            String aes1key = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
            aes1key = aes1key.substring(aes1key.length() - 8, aes1key.length()) + "XXXXXXXX";
            String aesdate = AesUtils.Decrypt(string, aes1key);
            String a = "";
            if (aesdate.length() < 32) {
                for (int i = 0; i < (32 - aesdate.length()); i++) {
                    a = a + "0";
                }
            }
            aesdate = aesdate + a;
            byte[] grantKey = new byte[16];
            AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(aesdate), grantKey, 16);
            setPowerFunctionCommand.send(grantKey);
            setPowerFunctionCommand.setReceivedCommandListener(new AbstractCommand.ReceivedCommandListener() {

                @Override
                public void receivedSuccess(byte i, byte... bytes) {
                    // Status 0 reports a write failure and 3 reports bad authorization data; both
                    // stop the chain, and any other value does nothing.
                    if (bytes[0] == 0) {
                        handFail(getString(R.string.Authorization_function_write_failure));
                        showShortToast(R.string.Authorization_function_write_failure);
                    } else if (bytes[0] == 1) {
                        // At the final entry, status 1 also shows a success toast, which the
                        // status 2 branch below does not.
                        if (position == jsonArray.size() - 1) {
                            showShortToast(getString(R.string.Authorization_function_write_sucessful));
                            sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                            sweetAlertDialog.changeAlertType(2);
                            activationDevice();
                        } else {
                            position++;
                            JSONObject jsonObject = JSON.parseObject(jsonArray.getString(position));
                            // An entry missing type or authorize stops the chain with a parsing
                            // error.
                            if (jsonObject.containsKey("type") && jsonObject.containsKey("authorize")) {
                                String string = jsonObject.getString("authorize");
                                writeDownloadAuthor(string);
                            } else {
                                showShortToast(R.string.Data_parsing_exception);
                                handFail(getString(R.string.Data_parsing_exception));
                            }
                        }
                    } else if (bytes[0] == 2) {
                        if (position == jsonArray.size() - 1) {
                            sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                            sweetAlertDialog.changeAlertType(2);
                            activationDevice();
                        } else {
                            position++;
                            JSONObject jsonObject = JSON.parseObject(jsonArray.getString(position));
                            if (jsonObject.containsKey("type") && jsonObject.containsKey("authorize")) {
                                String string = jsonObject.getString("authorize");
                                writeDownloadAuthor(string);
                            } else {
                                showShortToast(R.string.Data_parsing_exception);
                                handFail(getString(R.string.Data_parsing_exception));
                            }

                        }
                    } else if (bytes[0] == 3) {
                        handFail(getString(R.string.Authorization_data_error));
                        showShortToast(getString(R.string.Authorization_data_error));
                    }

                }

                @Override
                public void receivedFail(byte i, String string) {
                }

                @Override
                public void bluetoothDisconnected(byte i) {
                }
            });
        } catch (Exception e) {
            // Failures while deriving the key, decrypting or sending stop the chain at the current
            // entry.
            e.printStackTrace();
            handFail(getString(R.string.Data_parsing_exception));
            showShortToast(getString(R.string.Data_parsing_exception));
        }
    }

    /**
     * Dispatches device replies by function byte. Byte 1 starts checkIsOpen48,
     * setPowerFunctionCommand's byte handles writes made by writeAuthorize, and
     * requestRegisterCommand's byte confirms activation.
     */
    @Override
    public void receivedSuccess(byte i, byte... bytes) {
        hideErrorView();
        if (i == 1) {
            checkIsOpen48();
        } else if (i == setPowerFunctionCommand.getFucByte()) {
            // Vibrates for 500 ms on every power-function reply, before the status byte is
            // checked.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            // Status 0 is a write failure, 1 and 2 both count as success, and 3 is an
            // authorization data error; other values are ignored.
            if (bytes[0] == 0) {
                //失败
                handFail(getString(R.string.Authorization_function_write_failure));
                showShortToast(R.string.Authorization_function_write_failure);

            } else if (bytes[0] == 1) {
                sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                sweetAlertDialog.changeAlertType(2);
                // type was stored by get_DecodeAuthorize, and only the 72G and 48 authorizations
                // go on to activation.
                if (type.equals("72G") || type.equals("48")) {
                    activationDevice();
                }
            } else if (bytes[0] == 2) {
                sweetAlertDialog.setTitleText(getString(R.string.Authorization_function_write_sucessful));
                sweetAlertDialog.changeAlertType(2);
                if (type.equals("72G") || type.equals("48")) {
                    activationDevice();
                }
            } else if (bytes[0] == 3) {
                handFail(getString(R.string.Authorization_data_error));
                showShortToast(getString(R.string.Authorization_data_error));
            }
        } else if (i == requestRegisterCommand.getFucByte()) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(500);
            showShortToast(R.string.activation_successful);
        }


    }

    @Override
    public void receivedFail(byte i, String string) {
        // Failure text from any command this activity listens to appears both as the dialog title
        // and as a toast.
        handFail(string);
        showShortToast(string);
    }

    @Override
    public void bluetoothDisconnected(byte i) {
        // Shows the error view, which the next successful reply hides again in receivedSuccess.
        showErrorView();
        stopProgressDialog();
    }

    /**
     * Requests one authorization of the given type. The type is stored first, so receivedSuccess
     * can decide on activation once the device answers the write.
     */
    void get_DecodeAuthorize(String type1) {//获取网络密文
        type = type1;
        startProgressDialog(true);
        String deviceId;
        try {
            // Here the encrypted value is the device id's check code, not the hex id used by the
            // other requests.
            deviceId = AesUtils.encrypt(HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            handFail(getString(R.string.device_id_check_exception));
            return;
        }
        JMDHttpClient.get_DecodeAuthorize(deviceId, type1, new AbsCallback<JMDResponse>() {

            @Override
            public void onFail(JMDResponse error) {
                handFail(getString(R.string.do_error_code) + error.getError_code());

            }

            @Override
            public void onSuccess(JMDResponse success) {
                // 8523 carries the ciphertext under contentData, 8522 is shown as a missing
                // authorization, and any other code as an unknown type.
                if (success.getError_code() == 8523) {
                    String string = JSON.parseObject(success.getContentData().toString()).getString("contentData");
                    writeAuthorize(string);
                } else if (success.getError_code() == 8522) {
                    handFail(getString(R.string.Authorization_does_not_exist));
                    showShortToast(getString(R.string.Authorization_does_not_exist));

                } else {
                    handFail(getString(R.string.The_type_of_authorization_can_not_be_found));
                    showShortToast(getString(R.string.The_type_of_authorization_can_not_be_found));
                }
            }

            @Override
            public void onError(Exception error) {
                handFail(getString(R.string.network_exception_check_the_network_again_and_re_request_the_server_press_the_confirmation_key));
            }
        });
    }

    /**
     * Authorization type last requested, 48 or 72G; it stays null until get_DecodeAuthorize has
     * run.
     */
    private String type;

    @OnClick({R.id.ll_48, R.id.ll_72, R.id.ll_96, R.id.ll_has, R.id.bt_connect})
    public void onViewClicked(View view) {
        // Every click, including bt_connect, is ignored while BluetoothServer reports no
        // connection.
        if (!BluetoothServer.getInstance().isConnectBaby()) {
            return;
        }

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
                // Reached only when connected, so it simply confirms the connection.
                showShortToast(R.string.has_connect_draratro);
                break;
        }
    }

    /**
     * Turns the shared dialog into alert type 1 with the message and shows it if it is hidden;
     * success paths set type 2 on the same dialog.
     */
    void handFail(String msg) {
        sweetAlertDialog.setTitleText(msg)
                .changeAlertType(1);
        if (!sweetAlertDialog.isShowing())
            sweetAlertDialog.show();
    }
}
