/*
 * Turns on the "48 decode" function of a Bluetooth-connected device for a chosen agent. It gets an
 * encrypted authorization from the server, derives a 16-byte key from it and writes that key to
 * the device with SetPowerFunctionCommand. Three paths lead to that write: a direct download of
 * existing authorizations, registration with an assistant read over Bluetooth, and registration
 * with a recharge card or after an in-app payment. Server requests identify the device by its hex
 * device id encrypted with AesUtils.privateKey. Bluetooth replies reach
 * receivedSuccess/receivedFail, which tell commands apart by their function byte, and a successful
 * write posts "open48status" true on RxBus and closes the screen.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.AgentEntity;
import com.draratro.jmd.bean.Open48Entity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.GetAssistantCommand;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.bluetooth.command.SetPowerFunctionCommand;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.pay.PayCallback;
import com.draratro.jmd.pay.PayHelper;
import com.draratro.jmd.utils.AesUtils;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDEditDialog;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Implements ReceivedCommandListener so the activity itself can be registered on its commands. The
 * getAuthorize path is the exception and attaches its own anonymous listener instead.
 */
public class Register48DecodeActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    /**
     * Filled in initView from the launching intent; its agent id goes into every Open48Entity sent
     * to the server.
     */
    AgentEntity agentEntity;
    @BindView(R.id.tv_agent)
    TextView tv_agent;
    @BindView(R.id.tv_no_helper)
    TextView tv_no_helper;
    /**
     * Kept so showDialog can dismiss an earlier prompt before building a new one, and so the
     * dialog's own buttons can dismiss it.
     */
    private NormalAlertDialog mdAlertDialog;
    /**
     * The command objects are created once per activity, and receivedSuccess compares reply codes
     * against their function bytes.
     */
    private GetAssistantCommand getAssistantCommand = new GetAssistantCommand();
    /**
     * getAuthorize replaces this instance with a new one, so later comparisons in receivedSuccess
     * use whichever instance is current.
     */
    private SetPowerFunctionCommand setPowerFunctionCommand = new SetPowerFunctionCommand();
    private GetDeviceDetailCommand getDeviceDetailCommand = new GetDeviceDetailCommand();

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_power;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.open48_decode));
        // Precondition: the intent extras must carry a Serializable AgentEntity under
        // "agentEntity", otherwise this line or the next setText throws.
        agentEntity = (AgentEntity) getIntent().getExtras().getSerializable("agentEntity");
        // Loaded here because showSelectPay builds its option list from this array and assumes it
        // is already set.
        pay_type = getResources().getStringArray(R.array.pay_type);
        tv_agent.setText(getString(R.string.Selected_agent) + agentEntity.getNameZh());
        dynamicAddSkinEnableView(findViewById(R.id.btn_first_user), "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(findViewById(R.id.btn_has_helper), "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(findViewById(R.id.tv_no_helper), "background", R.drawable.btn_line_bg);
        dynamicAddSkinEnableView(findViewById(R.id.tv_no_helper), "textColor", R.color.colorPrimary);
        // The detail request runs only while connected, and its progress dialog is closed by the
        // reply in receivedSuccess or receivedFail. When not connected no dialog opens and the
        // screen stays idle.
        if (BluetoothServer.getInstance().isConnectBaby()) {
            startProgressDialog(true);
            getDeviceDetailCommand.send();
            getDeviceDetailCommand.setReceivedCommandListener(this);
        }
    }

    /**
     * All three buttons silently do nothing when the device is not connected; no message is shown.
     */
    @OnClick({R.id.btn_has_helper, R.id.tv_no_helper, R.id.btn_first_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_first_user:
                if (BluetoothServer.getInstance().isConnectBaby())
                    getAuthorize();
                break;
            case R.id.btn_has_helper:
                if (BluetoothServer.getInstance().isConnectBaby())
                    showDialog(getString(R.string.Make_sure_that_the_assistant_is_placed_on_the_small_treasure_antenna));
                break;
            case R.id.tv_no_helper:
                if (BluetoothServer.getInstance().isConnectBaby())
                    showSelectPay();
                break;
        }
    }

    /**
     * Asks the server for authorizations already granted to this device and writes the first
     * usable one to the device. It does not register anything or involve the agent.
     */
    private void getAuthorize() {
        startProgressDialog(true);
        String fttencodeBle = "";
        try {
            // The device id hex is prefixed with "FFFFFF" before encryption here, unlike the other
            // requests. If encryption throws, the user gets a toast and no request is sent.
            fttencodeBle = AesUtils.encrypt("FFFFFF" + HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            showShortToast(R.string.device_id_check_exception);
            stopProgressDialog();
            return;
        }
        JMDHttpClient.DownAuthorize(fttencodeBle, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Only response code 6510 carries authorizations; any other code is shown to the
                // user as a numbered error.
                if (response.getError_code() == 6510) {
                    // contentData is a JSON array whose elements are themselves re-parsed as JSON
                    // objects.
                    JSONArray jsonArray = JSON.parseArray(response.getContentData().toString());
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject o = JSON.parseObject(jsonArray.getString(i));
                        // Elements missing either "type" or "authorize" are skipped without any
                        // message.
                        if (o.containsKey("type") && o.containsKey("authorize")) {
                            String type = o.getString("type");
                            String authorize = o.getString("authorize");
                            // Only type "96" leads to a device write. Every other typed element
                            // shows its own "no grant" toast, so an array with three such entries
                            // shows three toasts.
                            if (type.equals("96")) {//48解码
                                try {
                                    String hexString = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                                    // The AES key is the last 8 characters of the device check
                                    // code followed by a fixed 8-character suffix. A check code
                                    // shorter than 8 characters makes substring throw, which the
                                    // catch below reports as a parsing error.
                                    String keyCode = hexString.substring(hexString.length() - 8, hexString.length()) + "XXXXXXXX";
                                    String liccode = AesUtils.Decrypt(authorize, keyCode);
                                    String newkey = "";
                                    // Pads the decrypted licence with trailing zeros up to 32
                                    // characters. For example, a 28-character licence gets "0000"
                                    // appended, while one of 32 or more characters is left as is.
                                    if (liccode.length() < 32) {
                                        for (int j = 0; j < 32 - liccode.length(); j++) {
                                            newkey += "0";
                                        }
                                    }
                                    String targetKey = liccode + newkey;
                                    // This 16-byte array is handed to the native grantEncryption
                                    // call together with the converted key, and is what gets sent
                                    // to the device.
                                    byte[] targetKeyByte = new byte[16];
                                    AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(targetKey), targetKeyByte, 16);
                                    // A fresh command replaces the shared field, so
                                    // receivedSuccess afterwards matches against this instance's
                                    // function byte.
                                    setPowerFunctionCommand = new SetPowerFunctionCommand();
                                    setPowerFunctionCommand.send(targetKeyByte);
                                    // This listener only shows a toast. Unlike the activity's own
                                    // receivedSuccess, it neither posts "open48status" nor closes
                                    // the screen.
                                    setPowerFunctionCommand.setReceivedCommandListener(new AbstractCommand.ReceivedCommandListener() {
                                        @Override
                                        public void receivedSuccess(byte code, byte... data) {
                                            // The first reply byte is a status: 0x00 write failed,
                                            // 0x01 or 0x02 written, 0x03 data rejected. Any other
                                            // value shows nothing.
                                            if (data[0] == 0x00) {
                                                showShortToast(R.string.Authorization_function_write_failure);
                                            } else if (data[0] == 0x01 || data[0] == 0x02) {
                                                showShortToast(getString(R.string.Authorization_function_write_sucessful));
                                            } else if (data[0] == 0x03) {
                                                showShortToast(getString(R.string.Authorization_data_error));
                                            }
                                        }

                                        @Override
                                        public void receivedFail(byte code, String msg) {
                                            showShortToast(msg);
                                        }

                                        @Override
                                        public void bluetoothDisconnected(byte code) {

                                        }
                                    });
                                } catch (Exception e) {
                                    showShortToast(R.string.Data_parsing_exception);
                                }
                            } else {
                                showShortToast(R.string.you_hava_no_update_grant);
                            }
                        }
                    }
                    // Closes the progress dialog a second time after the loop; the first stop
                    // already ran at the top of onSuccess.
                    stopProgressDialog();
                } else {
                    showShortToast(getString(R.string.do_error_code) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Reads the assistant data over Bluetooth. The reply is handled by the first branch of
     * receivedSuccess, which builds the payload and calls addDevice(1, ...).
     */
    private void getAssistant() {
        getAssistantCommand.send();
        getAssistantCommand.setReceivedCommandListener(this);
    }

    /**
     * Registers the device with the server and, when the server returns an authorization, writes
     * the derived key to the device. type 1 sends devinfo as the assistant hex string; any other
     * type sends it as the invitation text, which the recharge card dialog passes with type 2.
     */
    void addDevice(final int type, String devinfo) {
        // Closes the dialog opened by showDialog before the assistant read, since a new one is
        // opened below for the network call.
        stopProgressDialog();
        Open48Entity open48Entity = new Open48Entity();
        open48Entity.setAgentId(agentEntity.getAgentId());
        String fttenDeviceId = "";
        try {
            // Encryption failure returns before the request, so no progress dialog is left open.
            fttenDeviceId = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            showShortToast(R.string.device_id_check_exception);
            return;
        }
        open48Entity.setDevid(fttenDeviceId);
        if (type == 1)
            open48Entity.setAssistant(devinfo);
        else
            open48Entity.setInvited(devinfo);
        // Account details come from the login preferences stored at sign-in.
        open48Entity.setUsername(SharedPreferencesUtils.getLoginPreferences("nickName"));
        open48Entity.setPhonenum(SharedPreferencesUtils.getLoginPreferences("username"));
        open48Entity.setEmail(SharedPreferencesUtils.getLoginPreferences("email"));
        startProgressDialog(true);
        JMDHttpClient.open48ToDevice(open48Entity, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                // Each known code maps to its own toast. A code not listed here only closes the
                // progress dialog and shows nothing.
                if (response.getError_code() == 8501) {
                    showShortToast(R.string.device_has_exist);
                } else if (response.getError_code() == 8500) {
                    showShortToast(getString(R.string.Without_this_agent));
                } else if (response.getError_code() == 8480) {
                    try {
                        // Under 8480 the authorization is nested: the contentData object holds a
                        // further "contentData" string.
                        String authorize = JSON.parseObject(response.getContentData().toString()).getString("contentData");
                        String hexString = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                        // Same key derivation as in getAuthorize: last 8 characters of the check
                        // code plus the fixed suffix.
                        String keyCode = hexString.substring(hexString.length() - 8, hexString.length()) + "XXXXXXXX";
                        String liccode = AesUtils.Decrypt(authorize, keyCode);
                        String newkey = "";
                        if (liccode.length() < 32) {
                            for (int j = 0; j < 32 - liccode.length(); j++) {
                                newkey += "0";
                            }
                        }
                        String targetKey = liccode + newkey;
                        byte[] targetKeyByte = new byte[16];
                        AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(targetKey), targetKeyByte, 16);
                        // Reuses the current command instance and routes its reply to the
                        // activity, so success posts "open48status" and finishes the screen.
                        setPowerFunctionCommand.send(targetKeyByte);
                        setPowerFunctionCommand.setReceivedCommandListener(Register48DecodeActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showShortToast(R.string.Data_parsing_exception);
                    }
                } else if (response.getError_code() == 8510) {
                    showShortToast(getString(R.string.Please_select_the_authentication_method));
                } else if (response.getError_code() == 8509) {
                    showShortToast(getString(R.string.Inviting_code_error));
                } else if (response.getError_code() == 8499) {
                    showShortToast(getString(R.string.The_assistant_has_been_bound));
                } else if (response.getError_code() == 8533) {
                    showShortToast(getString(R.string.do_error_code) + response.getError_code());
                } else if (response.getError_code() == 8534) {
                    showShortToast(getString(R.string.do_error_code) + response.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Asks the server for a payment order for this device. On code 9002 it starts payment, and on
     * payment success checks whether the function is now open.
     */
    void getShopInfo() {
        // The progress dialog opens before the device id is encrypted, so the failure branch below
        // must close it.
        startProgressDialog(getString(R.string.Obtaining_order_information), true);
        Open48Entity open48Entity = new Open48Entity();
        open48Entity.setAgentId(agentEntity.getAgentId());
        String fttenDeviceId = "";
        try {
            fttenDeviceId = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            showShortToast(R.string.device_id_check_exception);
            stopProgressDialog();
            return;
        }
        open48Entity.setDevid(fttenDeviceId);
        open48Entity.setUsername(SharedPreferencesUtils.getLoginPreferences("nickName"));
        open48Entity.setPhonenum(SharedPreferencesUtils.getLoginPreferences("username"));
        open48Entity.setEmail(SharedPreferencesUtils.getLoginPreferences("username"));
        JMDHttpClient.open48GetShopInfo(open48Entity, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                stopProgressDialog();
                if (response.getError_code() == 8501) {
                    showShortToast(R.string.device_has_exist);
                } else if (response.getError_code() == 8500) {
                    showShortToast(getString(R.string.Without_this_agent));
                } else if (response.getError_code() == 8517) {
                    showShortToast(getString(R.string.Device_is_not_activated));
                } else if (response.getError_code() == 8518) {
                    showShortToast(R.string.Generating_order_failure);
                } else if (response.getError_code() == 9002) {
                    showShortToast(R.string.To_create_a_successful_order_go_to_payment);
                    // The order string from contentData goes straight to PayHelper. The callback
                    // runs later, after the user finishes or abandons payment.
                    PayHelper.pay(Register48DecodeActivity.this, response.getContentData().toString(), new PayCallback() {
                        @Override
                        public void onPayResult(Map<String, String> paramMap) {
                            // Only a "resultStatus" of "9000" counts as paid. In that case
                            // checkIsOpen48 fetches the authorization and the device write happens
                            // there.
                            if (paramMap.get("resultStatus").equals("9000")) {
                                checkIsOpen48();
                            } else {
                                // Subscribers to "open48status" are told the function was not
                                // opened.
                                RxBus.getInstance().post("open48status", false);
                                // The toast is posted to the UI thread because this callback is
                                // treated as possibly running on another thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showShortToast(R.string.pay_fail);
                                    }
                                });
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }

    /**
     * The selection and edit dialogs and their builders are rebuilt on every show; the fields only
     * let the item and button callbacks reach the current dialog.
     */
    private MDSelectionDialog.Builder builder;
    private MDSelectionDialog dialog;
    private String[] pay_type;
    private MDEditDialog.Builder edbuilder;
    private MDEditDialog mMDEditDialog;

    private void showSelectPay() {
        // The pay-or-card choice is offered only when the stored language contains "zh"; every
        // other language goes straight to the recharge card input.
        if (SharedPreferencesUtils.getLanguage().contains("zh")) {
            builder = new MDSelectionDialog.Builder(mContext);
            builder.setOnItemListener(new DialogOnItemClickListener() {
                @Override
                public void onItemClick(Button button, int position) {
                    dialog.dismiss();
                    // Position 0 starts the paid order; any other position opens the recharge card
                    // input.
                    if (position == 0) {
                        getShopInfo();
                    } else {
                        showInputParamDialog();
                    }
                }
            });
            dialog = new MDSelectionDialog(builder);
            ArrayList<String> dataList = new ArrayList<>(Arrays.asList(pay_type));
            dialog.setDataList(dataList);
            dialog.show();
        } else {
            showInputParamDialog();
        }
    }

    /**
     * Prompts for a recharge card value. Confirm passes the entered text to addDevice as an
     * invitation (type 2), and cancel just closes the dialog.
     */
    private void showInputParamDialog() {
        edbuilder = new MDEditDialog.Builder(this)
                .setTitleText(getString(R.string.recharge_card))
                .setHintText(getString(R.string.please_input) + getString(R.string.recharge_card))
                .setHintTextColor(R.color.text_gray)
                .setRightButtonText(getString(R.string.confirm))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new MDEditDialog.OnClickEditDialogListener() {
                    @Override
                    public void clickLeftButton(View view, String inputText) {
                        mMDEditDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view, String inputText) {
                        mMDEditDialog.dismiss();
                        addDevice(2, inputText);
                    }
                });
        mMDEditDialog = new MDEditDialog(edbuilder);
        mMDEditDialog.show();
    }

    @Override
    public void receivedSuccess(byte code, byte... data) {
        // Replies are told apart by the function byte of each command, so the three commands must
        // have distinct bytes for this dispatch to work.
        if (code == getAssistantCommand.getFucByte()) {
            // Status 0x01 means data carries the assistant bytes. Any other status stops the
            // progress dialog and reports failure.
            if (data[0] == 0x01) {
                // Builds a 20-byte payload. Bytes 0 to 2 are fixed, bytes 3 to 18 are copied from
                // data[4] to data[19], and byte 19 is the checksum, so data must hold at least 20
                // bytes.
                byte[] assistantByte = new byte[20];
                assistantByte[0] = (byte) -25;
                assistantByte[1] = (byte) 0x12;
                assistantByte[2] = (byte) -2;
                // The loop index is one ahead of the target index; for example data[4] lands in
                // assistantByte[3] and data[19] in assistantByte[18].
                for (int i = 4; i < 20; i++) {
                    assistantByte[i - 1] = data[i];
                }
                // last byte is the XOR checksum of bytes 1..18
                byte[] code1 = Arrays.copyOfRange(assistantByte, 1, assistantByte.length - 1);
                byte lastByte = 0;
                for (int i = 0; i < code1.length; i++) {
                    lastByte ^= code1[i];
                }
                // With fixed bytes 0x12 and -2 at positions 1 and 2, the checksum is those two
                // XORed with the 16 copied bytes.
                assistantByte[19] = lastByte;
                // The hex form of the whole 20-byte payload is what the server receives as the
                // assistant field.
                addDevice(1, HandleBluetoothDateConstants.getHexString(assistantByte).trim());
            } else {
                stopProgressDialog();
                showShortToast(R.string.get_fail);
            }
        } else if (code == setPowerFunctionCommand.getFucByte()) {
            stopProgressDialog();
            if (data[0] == 0x00) {
                showShortToast(getString(R.string.Authorization_function_write_failure));
            } else if (data[0] == 0x01 || data[0] == 0x02) {
                // Only this path reports success to "open48status" subscribers and closes the
                // screen.
                RxBus.getInstance().post("open48status", true);
                showShortToast(getString(R.string.open_success));
                finish();
            } else if (data[0] == 0x03) {
                showShortToast(getString(R.string.Authorization_data_error));
            }
        } else if (code == getDeviceDetailCommand.getFucByte()) {
            stopProgressDialog();
        }
    }

    /**
     * Every failure closes the progress dialog and shows the message. A failed device detail read
     * also switches the screen to its error view.
     */
    @Override
    public void receivedFail(byte code, String msg) {
        if (code == getDeviceDetailCommand.getFucByte()) {
            showErrorView(msg);
        }
        stopProgressDialog();
        showShortToast(msg);
    }

    /**
     * Shows a confirm/cancel prompt. Confirm opens a progress dialog and reads the assistant, so
     * the flow continues in receivedSuccess and then addDevice.
     */
    public void showDialog(String tip) {
        // Dismisses any earlier prompt first so only one is on screen and the field always points
        // at the visible one.
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder normalBuilder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(getString(R.string.tip))
                .setContentText(tip)
                .setRightButtonText(getString(R.string.confirm))
                .setLeftButtonText(getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        startProgressDialog(true);
                        getAssistant();
                    }
                });
        mdAlertDialog = new NormalAlertDialog(normalBuilder);
        mdAlertDialog.show();
    }

    @Override
    public void bluetoothDisconnected(byte code) {

    }

    /**
     * Asks the server whether the function is open for this device and, if so, writes the returned
     * authorization to the device. It is called from the payment callback, so dialog and toast
     * calls are posted to the UI thread.
     */
    void checkIsOpen48() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startProgressDialog(true);
            }
        });
        String fttenDeviceId = "";
        try {
            fttenDeviceId = AesUtils.encrypt(HandleBluetoothDateConstants.getHexStrings(HandleBluetoothDateConstants.getDeviedIdByte()), AesUtils.privateKey);
        } catch (Exception e) {
            showShortToast(getString(R.string.device_ID_parameter_anomaly));
            stopProgressDialog();
            return;
        }
        JMDHttpClient.checkIsOpen48(fttenDeviceId, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                    }
                });

            }

            @Override
            public void onSuccess(JMDResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                    }
                });
                // Only code 8481 carries the authorization, under the "decodeAuthorize" field; any
                // other code tells the user the function is not open.
                if (response.getError_code() == 8481) {
                    String decodeAuthorize = JSON.parseObject(response.getContentData().toString()).getString("decodeAuthorize");
                    try {
                        String hexString = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                        // Same derivation as the other two paths: last 8 characters of the check
                        // code plus the fixed suffix, then zero-padding to 32 characters.
                        String keyCode = hexString.substring(hexString.length() - 8, hexString.length()) + "XXXXXXXX";
                        String liccode = AesUtils.Decrypt(decodeAuthorize, keyCode);
                        String newkey = "";
                        if (liccode.length() < 32) {
                            for (int j = 0; j < 32 - liccode.length(); j++) {
                                newkey += "0";
                            }
                        }
                        String targetKey = liccode + newkey;
                        byte[] targetKeyByte = new byte[16];
                        AesCrcCalculate.grantEncryption(HandleBluetoothDateConstants.stringToByte(targetKey), targetKeyByte, 16);
                        // The reply goes to the activity's receivedSuccess, which posts success
                        // and finishes the screen on status 0x01 or 0x02.
                        setPowerFunctionCommand.send(targetKeyByte);
                        setPowerFunctionCommand.setReceivedCommandListener(Register48DecodeActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showShortToast(R.string.Data_parsing_exception);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShortToast(getString(R.string.sorry_you_have_not_opened_the_48decoding_function));
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopProgressDialog();
                    }
                });
            }
        });
    }
}
