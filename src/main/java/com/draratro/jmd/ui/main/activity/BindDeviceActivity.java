/*
 * Links a device code to a login. The code is typed in or read over Bluetooth, a device type is
 * picked from a dialog, and bind() sends both, together with the username and password extras of
 * the launching Intent, to the server. initView registers this activity as the device-detail
 * command listener and registers the broadcast receiver, and onDestroy undoes both, so the two
 * must stay paired. On a successful reply the login data goes to preferences, a contact row is
 * stored, and MainActivity starts. The receiver turns Bluetooth connect, disconnect, adapter-state
 * and discovery broadcasts into BluetoothServer state changes and RxBus events.
 */
package com.draratro.jmd.ui.main.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.basebean.JMDUserEntity;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.app.AppApplication;
import com.draratro.jmd.bean.ContancsEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.rongim.RongIMManagerUtils;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.utils.RegularVerifyUtils;
import com.draratro.jmd.widget.ClearEditText;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements ReceivedCommandListener so that a device-detail reply with cmd 1 fills in the code
 * field and the device type.
 */
public class BindDeviceActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    /**
     * Holds the device code: read by bind(), written by receivedSuccess, and cleared by the title
     * bar's right action.
     */
    @BindView(R.id.tvDevide1)
    ClearEditText tvDevide1;
    @BindView(R.id.tv_devid_type)
    TextView tvDevidType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_device;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The left title action goes back to LoginActivity and finishes; the right one empties the
     * code field and focuses it. The builder is created here, so onViewClicked relies on initView
     * having run first.
     */
    @Override
    public void initView() {
        setTitle(R.string.bind_device);
        ntbTitle.setRightTitle(getString(R.string.re_input));
        ntbTitle.setRightTitleVisibility(true);
        ntbTitle.setOnLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
                finish();
            }
        });

        ntbTitle.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDevide1.setText("");
                tvDevide1.requestFocus();
            }
        });
        dynamicAddSkinEnableView(findViewById(R.id.tv_save), "background", R.drawable.btn_all_bg);
        dynamicAddSkinEnableView(findViewById(R.id.tv_getInfo), "background", R.drawable.btn_all_bg);
        // The listener is set on a shared singleton and cleared in onDestroy; without that the
        // singleton would keep calling a finished activity.
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(this);
        registerReceiver(receiver, getIntentFilter());
        // The order of these entries fixes the dialog indices that onViewClicked maps to
        // devidType: 0 to 2, 1 to 1, 2 to 3.
        dvidTypes = new String[]{getString(R.string.draratro2), getString(R.string.draratro), getString(R.string.minibaby)};
        builder = new MDSelectionDialog.Builder(mContext);
    }

    //初始化广播相关的IntentFilter
    private IntentFilter intentFilter;

    /**
     * Six actions are subscribed, but the receiver has branches for only four;
     * ACL_DISCONNECT_REQUESTED and CONNECTION_STATE_CHANGED arrive and match no branch, so nothing
     * happens for them.
     */
    public IntentFilter getIntentFilter() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        }
        return intentFilter;
    }

    /**
     * Shows a hint and opens the Bluetooth manager screen with mode 4. No code is returned here;
     * the field is filled later by receivedSuccess when cmd 1 arrives.
     */
    @OnClick(R.id.tv_getInfo)
    public void getId() {
        showShortToast(R.string.bind_device_tip);
        BuletoothManagerActivity.Action(mContext, 4);
    }

    /**
     * An empty code stops with a toast before any request. Otherwise the code, the username and
     * password extras and the current devidType (2 unless changed) are sent, with a progress
     * dialog shown until a callback closes it.
     */
    @OnClick(R.id.tv_save)
    public void bind() {

        if (StringUtils.isEmpty(tvDevide1.getText().toString())) {
            showShortToast(R.string.Please_input_device_code);
            return;
        }
        startProgressDialog(true);
        JMDHttpClient.LoginAPP(tvDevide1.getText().toString(), getIntent().getStringExtra("username"), getIntent().getStringExtra("password"), devidType, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse jmdResponse) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse jmdResponse) {
                // Error code 1201 is the only path that logs in; the content data is turned to a
                // string and parsed with fastjson into JMDUserEntity.
                if (jmdResponse.getError_code() == 1201) {
                    JMDUserEntity jmdUserEntity = JSON.parseObject(jmdResponse.getContentData().toString(), JMDUserEntity.class);
                    ToastUtils.showShort(R.string.login_sucess);
                    //登录成功后将用户登陆密码存入个人授权文件里面
                    if (jmdUserEntity.getUuid() != null) {
                        SharedPreferencesUtils.clearLoginPreferences();
                        if (getIntent().getStringExtra("username").contains("@")) {
                            SharedPreferencesUtils.saveLoginPreferences("email", getIntent().getStringExtra("username"));
                            SharedPreferencesUtils.saveLoginPreferences("type", "1");

                        } else if (RegularVerifyUtils.checkAccout(getIntent().getStringExtra("username"))) {
                            SharedPreferencesUtils.saveLoginPreferences("account_tip", getIntent().getStringExtra("username"));
                            SharedPreferencesUtils.saveLoginPreferences("email", jmdUserEntity.getEmail());
                            SharedPreferencesUtils.saveLoginPreferences("type", "2");
                        } else {
                            SharedPreferencesUtils.saveLoginPreferences("type", "0");
                            SharedPreferencesUtils.saveLoginPreferences("phone", getIntent().getStringExtra("username"));
                        }
                        SharedPreferencesUtils.saveLoginPreferences("devidType", "" + jmdUserEntity.getDevidType());
                        SharedPreferencesUtils.saveLoginPreferences("username", getIntent().getStringExtra("username"));
                        SharedPreferencesUtils.saveLoginPreferences("password", getIntent().getStringExtra("password"));
                        SharedPreferencesUtils.saveLoginPreferences("imtoken", jmdUserEntity.getImtoken());
                        // IM is initialised and reconnected with the token from this reply, the
                        // same one just saved under "imtoken".
                        RongIMManagerUtils.init();
                        RongIMManagerUtils.reconnect(jmdUserEntity.getImtoken());
                        SharedPreferencesUtils.saveLoginPreferences("uuid", jmdUserEntity.getUuid());
                        SharedPreferencesUtils.saveLoginPreferences("avatar", jmdUserEntity.getThumbAvatar());
                        SharedPreferencesUtils.saveLoginPreferences("nickName", jmdUserEntity.getNickName());
                        SharedPreferencesUtils.saveLoginPreferences("jmdtoken", jmdUserEntity.getJmdtoken());
                        SharedPreferencesUtils.saveLoginPreferences("isAdmin", "" + jmdUserEntity.getIsAdmin());
                        // The device code saved is the one in the text field, not a value from the
                        // reply.
                        SharedPreferencesUtils.saveLoginPreferences("devid", tvDevide1.getText().toString());
                        SharedPreferencesUtils.saveLoginPreferences("isRegistration", "" + jmdUserEntity.getIsRegistration());
                        SharedPreferencesUtils.saveLoginPreferences("isRegist", "" + jmdUserEntity.getIsLocksmithRegistration());

                        // The contact row is filled by reading back the uuid, avatar and nickname
                        // just written to preferences, so these reads must come after the saves
                        // above.
                        ContancsEntity contancsEntity = new ContancsEntity();
                        contancsEntity.setUuid(SharedPreferencesUtils.getLoginPreferences("uuid"));
                        contancsEntity.setAvatar(SharedPreferencesUtils.getLoginPreferences("avatar"));
                        contancsEntity.setNickName(SharedPreferencesUtils.getLoginPreferences("nickName"));
                        GreenDaoManager.getInstance(AppApplication.getAppContext()).getDaoSession().getContancsEntityDao().insertOrReplace(contancsEntity);
                        stopProgressDialog();
                        startActivity(MainActivity.class);
                        finish();
                    }

                } else if (jmdResponse.getError_code() == 1217 || jmdResponse.getError_code() == 1218) {
                    stopProgressDialog();
                    showShortToast(getString(R.string.The_devie_code_has_been_bind_or_not_exist));
                } else {
                    stopProgressDialog();
                    showShortToast(getString(R.string.unknow_error) + jmdResponse.getError_code());
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });
    }


    /**
     * isLink is reset to false only before a scan started on adapter power-on.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        boolean isLink = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {

                // connect_state becomes 2 on any ACL connect and 0 on any ACL disconnect. The
                // event is posted under "blue_connect".
                BluetoothServer.getInstance().connect_state = 2;
                RxBus.getInstance().post("blue_connect", intent);
                LogUtils.e("连接了");
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothServer.getInstance().connect_state = 0;
                BluetoothDevice gone = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                BluetoothDevice linked = BluetoothServer.getInstance().connectedDevice;
                // connect_state is already 0 here for any device, but the teardown below runs only
                // when the broadcast device's address equals BluetoothServer.connectedDevice's
                // address.
                if (gone == null || linked == null || !gone.getAddress().equals(linked.getAddress())) {
                    return;
                }
                // The current command is told about the disconnect before the running flag is
                // cleared, the event is posted and the command reference is dropped, so it is
                // still reachable while notified.
                if (BluetoothServer.getInstance().abstractCommand != null) {
                    BluetoothServer.getInstance().abstractCommand.bluetoothDisconnected();
                }
                BluetoothServer.getInstance().isRunning = false;
                RxBus.getInstance().post("blue_disconnect", intent);
                BluetoothServer.getInstance().abstractCommand = null;
                // Resets machine to a fixed 16-byte value, the same array written when the adapter
                // turns off.
                HandleBluetoothDateConstants.machine = new Byte[]{(byte) 0xd5,
                        (byte) 0xc6, (byte) 0xd6, (byte) 0xd0, (byte) 0xb1, (byte) 0xa6, (byte) 0xb5, (byte) 0xc4, (byte) 0xc4, (byte) 0xda,
                        (byte) 0xb2, (byte) 0xbf, (byte) 0xd6, (byte) 0xb8,
                        (byte) 0xc1, (byte) 0xee};
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

                // Every adapter state change is forwarded first; only the off and on states get
                // further handling.
                RxBus.getInstance().post(BluetoothAdapter.ACTION_STATE_CHANGED, intent);

                // On power-off the server stops running and searching, and machine is reset as on
                // disconnect.
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                    BluetoothServer.getInstance().isRunning = false;
                    BluetoothServer.getInstance().stopSearch();
                    HandleBluetoothDateConstants.machine = new Byte[]{(byte) 0xd5,
                            (byte) 0xc6, (byte) 0xd6, (byte) 0xd0, (byte) 0xb1, (byte) 0xa6, (byte) 0xb5, (byte) 0xc4, (byte) 0xc4, (byte) 0xda,
                            (byte) 0xb2, (byte) 0xbf, (byte) 0xd6, (byte) 0xb8,
                            (byte) 0xc1, (byte) 0xee};
                } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
                    // On power-on a scan starts only if a device address is saved in the
                    // "blue_device" preferences and OtgServer is not running.
                    if (!"".equals(AppApplication.getAppContext().getSharedPreferences("blue_device", Context.MODE_PRIVATE).getString("blue_device_address", ""))) {
                        if (!OtgServer.getInstance().isRunning) {
                            isLink = false;
                            BluetoothServer.getInstance().scan();
                        }
                    }
                    LogUtils.e("开启了");
                }

            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Discovery results are forwarded to RxBus unchanged.
                RxBus.getInstance().post(BluetoothDevice.ACTION_FOUND, intent);
            }
        }
    };

    /**
     * Only cmd 1 is handled. The code is read from HandleBluetoothDateConstants and run through
     * checkCode. Any exception there is only printed, and the type detection below still runs.
     */
    @Override
    public void receivedSuccess(byte cmd, byte... bys) {
        if (cmd == 1) {
            try {
                showShortToast(R.string.get_dateid_success);
                String devid = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                tvDevide1.setText(devid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The connected device's name picks the type: the first substring gives 2, the second
            // gives 3. Any other name, or null, leaves devidType and the label as they were. Type
            // 1 is never set here.
            String deviceName = BluetoothServer.getInstance().device.getName();
            if(deviceName != null && deviceName.contains("DraraTro")){
                tvDevidType.setText(R.string.draratro2);
                devidType=2;
            }else  if(deviceName != null && deviceName.contains("e-baby")){
                tvDevidType.setText(R.string.minibaby);
                devidType=3;
            }
        }
    }

    /**
     * Failed commands and disconnect notices for this listener are ignored.
     */
    @Override
    public void receivedFail(byte cmd, String error) {

    }

    @Override
    public void bluetoothDisconnected(byte cmd) {

    }

    /**
     * Undoes initView's receiver registration and listener setting; unregisterReceiver throws if
     * the receiver was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        BluetoothServer.getInstance().getDeviceDetailCommand.setReceivedCommandListener(null);

    }

    /**
     * devidType starts at 2, matching dialog index 0, and is what bind() sends.
     */
    private String[] dvidTypes;
    private MDSelectionDialog dialog;
    private MDSelectionDialog.Builder builder;
    private int devidType = 2;

    /**
     * The item listener is set again on the shared builder each time, and a new dialog is built
     * from it. The dialog field is assigned before show, so dismiss() inside the listener closes
     * the dialog that was clicked. tv_getInfo is hidden only for type 1.
     */
    @OnClick(R.id.ll_select)
    public void onViewClicked() {
        builder.setOnItemListener(new DialogOnItemClickListener() {
            @Override
            public void onItemClick(Button item, int index) {
                dialog.dismiss();
                if (index == 0) {
                    tvDevidType.setText(R.string.draratro2);
                    devidType = 2;
                    findViewById(R.id.tv_getInfo).setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    tvDevidType.setText(R.string.draratro);
                    devidType = 1;
                    findViewById(R.id.tv_getInfo).setVisibility(View.GONE);

                } else {
                    tvDevidType.setText(R.string.minibaby);
                    devidType = 3;
                    findViewById(R.id.tv_getInfo).setVisibility(View.VISIBLE);
                }
            }
        });
        dialog = new MDSelectionDialog(builder);
        dialog.setDataList(new ArrayList<>(Arrays.asList(dvidTypes)));
        dialog.show();
    }
}
