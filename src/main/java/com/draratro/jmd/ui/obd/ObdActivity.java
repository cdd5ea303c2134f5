/*
 * Builds the OBD hub screen: a three-column grid of feature tiles plus a status panel showing the
 * connected device's serial, Bluetooth name, firmware version and voltage. initView fills the
 * grid, subscribes two handlers to incoming Bluetooth byte frames, and writes a CRC-terminated
 * request if a device is running. Replies to that request chain onward: the version frame and the
 * serial frame each send a follow-up message whose answer carries the voltage. Tile clicks other
 * than the bind list go through getStatus, which needs the serial held in STM32 and asks the
 * server before opening the target screen.
 */
package com.draratro.jmd.ui.obd;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.bean.ObdEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.jni.AesCrcCalculate;
import com.draratro.jmd.ui.system.NameAuthenticationActivity;
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import rx.functions.Action1;

public class ObdActivity extends BaseActivity {
    @BindView(R.id.irv_obd)
    IRecyclerView irvObd;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.im_copy)
    ImageView imCopy;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.tv_V)
    TextView tv_V;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_blue_status)
    TextView tvBlueStatus;


    private NormalAlertDialog mdAlertDialog;
    public MyCommonAdpter adapterObd;

    /**
     * Serial string parsed from the 0x40/0x04 reply; it stays null until that frame arrives, and
     * getStatus sends whatever it holds.
     */
    private String STM32;
    /**
     * Foreground flag toggled by onResume/onPause; both byte handlers return early while it is
     * false, so frames arriving while another screen is in front leave this panel untouched.
     */
    private boolean isFront = false;

    @Override
    public void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFront = false;
    }

    @Override
    public void initView() {
        setTitle(R.string.obd);
        // Layout manager must be set before the adapter is attached so the tiles lay out as a
        // fixed grid.
        initList(irvObd);
        adapterObd = new MyCommonAdpter(mContext, R.layout.item_gridview);
        // The bind-list and plugin tiles share a target class, but the plugin tile never opens it:
        // getStatus sends the obd_plugin title to ObdPlusUtil instead.
        FuntionEntity bindListEntity = new FuntionEntity(R.mipmap.icon_obd, R.string.my_obd_list, ObdBindListActivity.class);
        FuntionEntity obdPluginEntity = new FuntionEntity(R.mipmap.icon_obd, R.string.obd_plugin, ObdBindListActivity.class);
        FuntionEntity obdUpdateEntity = new FuntionEntity(R.mipmap.icon_obd_update, R.string.obd_update, ObdUpdateActivity.class);
        FuntionEntity assistDecodeEntity = new FuntionEntity(R.mipmap.icon_obd_decode, R.string.assist_decode2, DecodeDazhongActivity.class);
        FuntionEntity obdInfoEntity = new FuntionEntity(R.mipmap.icon_obd_info, R.string.obd_info, ObdInfomationActivity.class);
        FuntionEntity obdMQBEntity = new FuntionEntity(R.mipmap.icon_obd_mqb, R.string.title_theft_data, MqbFunctionActivity.class);
        FuntionEntity obdAuthorizationEntity = new FuntionEntity(R.mipmap.icon_shouquan, R.string.title_authorization, ObdAuthorizationActivity.class);


        // Insertion order is display order, filled row by row three per row, so bind list, info
        // and update form the first row.
        adapterObd.add(bindListEntity);
        adapterObd.add(obdInfoEntity);
        adapterObd.add(obdUpdateEntity);
        adapterObd.add(obdPluginEntity);
        adapterObd.add(assistDecodeEntity);
        adapterObd.add(obdMQBEntity);
        adapterObd.add(obdAuthorizationEntity);

        irvObd.setAdapter(adapterObd);

        // On disconnect every status field is cleared and the voltage row hidden, so stale device
        // data is not shown next to the no_connect label.
        mRxManager.on("blue_disconnect", new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                tvBlueStatus.setText(R.string.no_connect);
                tvSn.setText("");
                tvBlue.setText("");
                tvVersionCode.setText("");
                tv_V.setVisibility(View.GONE);
            }
        });


        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] s) {
                if (!isFront) return;

                LogUtils.e("", "返回字节不足14位");
                // Offsets up to 15 are read below, so frames shorter than 16 bytes are dropped to
                // avoid an index error.
                if (s.length < 16) {
                    LogUtils.e("", "返回字节不足14位");
                    return;
                }

                // Bytes 14 and 15 form a big-endian length; only zero-length frames are handled,
                // and bytes 11 and 12 then select the reply type.
                long len = (long) (((s[14] << 8) + s[15]));
                //================================校验电压=============================
                if (len == 0) {
                    if (s[11] == 0x40 && s[12] == 0x04) {
                        // Twelve bytes (offsets 16 to 27) hold the serial; checkCode turns them
                        // into a dash-separated string that is shown one part per line, so it must
                        // contain at least three parts.
                        byte[] bytes = Arrays.copyOfRange(s, 16, 28);
                        STM32 = HandleBluetoothDateConstants.checkCode(bytes);
                        String[] stm32id = STM32.split("-");
                        tvSn.setText(stm32id[0] + "-\n" + stm32id[1] + "-\n" + stm32id[2]);
                        // Writing this message is what brings back the 0x40/0x07 voltage frame
                        // handled in the next branch.
                        byte[] data = HandleBluetoothDateConstants.getMessageObdBag(new byte[]{});
                        BluetoothServer.getInstance().write(data);//校验电压

                    } else if (s[11] == 0x40 && s[12] == 0x07) {
                        // Voltage is a big-endian value in hundredths: bytes 0x04 and 0xB0 give
                        // 1024 + 176 = 1200, shown as 12.0, which is above the 10 V warning
                        // threshold.
                        double v = (((double) (((int) s[16]) << 8) + (((int) s[17]) & 0xFF))) / 100.0;
                        tv_V.setText(v + "");
                        if (v < 10) {
                            // A new warning dialog is built on each low reading, replacing the
                            // reference to any earlier one.
                            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText(getString(R.string.obd_v_lower));
                            sweetAlertDialog.show();
                        }
                        tv_V.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mRxManager.on("", new Action1<byte[]>() {
            @Override
            public void call(byte[] s) {
                if (!isFront) return;

                // Byte 1 equal to 0x03 marks the version reply; six ASCII bytes from offset 11
                // form the firmware version.
                if (s[1] == 0x03) {
                    String obdVersion = HandleBluetoothDateConstants.bytesToAscii(s, 11, 6);
                    HandleBluetoothDateConstants.bytesToAscii(s, 5, 6);
                    tvVersionCode.setText(obdVersion);
                    // Reaching this frame is taken as proof of a live link, so the device name and
                    // connected label are set here rather than on connect.
                    tvBlue.setText(BluetoothServer.getInstance().device.getName());
                    tvBlueStatus.setText(R.string.has_connect);
                    // Asks for the voltage, the same follow-up as the serial branch sends.
                    byte[] data = HandleBluetoothDateConstants.getMessageObdBag(new byte[]{});
                    BluetoothServer.getInstance().write(data);//校验电压
                }
            }
        });

        // Only with a running Bluetooth server and a matching device name is the initial request
        // sent; its CRC16 is computed into a two-byte buffer and appended to the payload before
        // writing.
        if (BluetoothServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("")) {
                byte[] date = {};
                byte[] bytes = new byte[2];
                AesCrcCalculate.crc16Calc(date, bytes, 5);
                byte[] sendData = HandleBluetoothDateConstants.concat(date, bytes);
                BluetoothServer.getInstance().write(sendData);
            } else {
                showShortToast(R.string.now_connect_no_obd);
            }
        } else {
            showShortToast(getString(R.string.please_connect_obd));
        }

    }


    public class MyCommonAdpter extends CommonAdpter<FuntionEntity> {
        public MyCommonAdpter(Context mContext, int mLayoutId, ArrayList<FuntionEntity> mData) {
            super(mContext, mLayoutId, mData);
        }

        public MyCommonAdpter(Context mContext, int mLayoutId) {
            super(mContext, mLayoutId);
        }

        @Override
        public void convert(ViewHolderHelper viewHolderHelper, final FuntionEntity funtionEntity) {
            TextView tv = viewHolderHelper.getView(R.id.textView);
            ImageView imageView = viewHolderHelper.getView(R.id.imageView);
            ImageView iv_red = viewHolderHelper.getView(R.id.im_new);


            String text = getResources().getString(funtionEntity.getTitleId());
            tv.setText(text);
            imageView.setBackgroundResource(funtionEntity.getDrawableId());
            if (funtionEntity.isShowRed()) {

                iv_red.setVisibility(View.VISIBLE);
            } else {

                iv_red.setVisibility(View.GONE);
            }
            viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bind-list tile opens directly even with no device connected; every other
                    // tile does nothing unless an OBD is connected, then defers to getStatus.
                    if (funtionEntity.getTitleId() == R.string.my_obd_list) {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    } else {
                        if (BluetoothServer.getInstance().isConnectObd())
                            getStatus(STM32, funtionEntity);
                    }
                }
            });
        }
    }

    @OnClick({R.id.img_device, R.id.tv_blue_status, R.id.tv_sn, R.id.tv_blue, R.id.tv_version_code, R.id.im_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_device:
            case R.id.tv_blue_status:
                if (BluetoothServer.getInstance().isConnectObd()) {
                    showLongToast(R.string.has_connect);
                }
                break;
            case R.id.tv_sn:
                break;
            case R.id.im_copy:
                // Nothing is copied while the serial field is empty, for example before the serial
                // reply or after a disconnect.
                if (TextUtils.isEmpty(tvSn.getText().toString()))
                    return;
                int sdk = Build.VERSION.SDK_INT;
                // API level 11 and above use the content clipboard service; older levels fall back
                // to the deprecated text clipboard class.
                if (sdk >= 11) {
                    ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    String strData = tvSn.getText().toString();
                    cmb.setText(strData);
                    cmb.getText();
                } else {
                    android.text.ClipboardManager c = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    String strData = tvSn.getText().toString();
                    c.setText(strData);
                    c.getText();
                }
                // A 200 ms vibration plus a toast confirms the copy.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                showShortToast(getString(R.string.Has_copy_device_code));
                break;
            case R.id.tv_blue:
                break;
            case R.id.tv_version_code:
                break;
        }
    }

    private void initList(IRecyclerView irv) {
        // Refresh, load-more, nested scrolling and grid scrolling are all turned off so the tile
        // grid sits as a fixed block inside the page.
        irv.setLoadMoreEnabled(false);
        irv.setRefreshEnabled(false);
        irv.setNestedScrollingEnabled(false);
        CustomGridLayoutLayoutManager linearLayoutManager = new CustomGridLayoutLayoutManager(3, 1);
        linearLayoutManager.setScrollEnabled(false);
        irv.setLayoutManager(linearLayoutManager);
    }


    /**
     * Looks up the device by serial on the server and acts on the returned error code; codes other
     * than 9107 and 9108 are ignored.
     */
    private void getStatus(final String id, FuntionEntity funtionEntity) {
        JMDHttpClient.getObdInfoByObdId(id, new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    // An already showing dialog is reused and only retitled, so repeated taps do
                    // not stack dialogs.
                    if (sweetAlertDialog == null || !sweetAlertDialog.isShowing()) {
                        sweetAlertDialog = new SweetAlertDialog(mContext);
                        sweetAlertDialog.show();
                    }
                    sweetAlertDialog.setTitleText(ObdActivity.this.getString(R.string.obd_no_library_tip));
                    sweetAlertDialog.changeAlertType(1);
                } else if (9108 == response.getError_code()) {
                    // The content data is parsed into ObdEntity; the plugin tile passes its MAC,
                    // Bluetooth name and both ids to the external launcher, while other tiles open
                    // their own activity.
                    ObdEntity obdInfo = JSON.parseObject(response.getContentData().toString(), ObdEntity.class);
                    if (funtionEntity.getTitleId() == R.string.obd_plugin) {
                        new ObdPlusUtil().launchapp(mContext, obdInfo.getMac(), obdInfo.getBlueName(), obdInfo.getGd32Id(), obdInfo.getObdId());
                    } else {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(JMDResponse response) {
                // Failure and error paths only stop the progress dialog; the user gets no tile
                // action.
                stopProgressDialog();
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }

        });
    }


    /**
     * Any open dialog is dismissed first so only one is tracked; confirming opens name
     * authentication, cancelling just closes.
     */
    public void showDialog(String content) {
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(content)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        mdAlertDialog.dismiss();
                        mContext.startActivity(new Intent(mContext, NameAuthenticationActivity.class));
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_obd;
    }
}
