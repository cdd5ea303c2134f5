package com.draratro.jmd.ui.device;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.ui.device.activity.CrackCardActivity;
import com.draratro.jmd.ui.obd.DecodeDazhongActivity;
import com.draratro.jmd.ui.device.activity.DeviceDateilActivity;
import com.draratro.jmd.ui.device.activity.DeviceUpdateActivity;
import com.draratro.jmd.ui.device.activity.GrantAuthorizationActivity;
import com.draratro.jmd.ui.device.activity.PluginUpdateActivity;
import com.draratro.jmd.ui.minibaby.RemoteCopyActivity;
import com.draratro.jmd.ui.remote.RemoteControlListActivity;
import com.draratro.jmd.ui.system.NameAuthenticationActivity;
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager;
import com.ralvelix.smartcard.ui.main.activity.MainActivity;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.List;

import rx.functions.Action1;

/**
 * Status screen for the Bluetooth device. It shows the serial code, device name and version, plus
 * a grid of feature entries.
 */
public class DraraTroActivity extends BaseActivity {
    @BindView(R.id.irv_device)
    IRecyclerView irvDevice;
    @BindView(R.id.irv_Remote)
    IRecyclerView irvRemote;
    @BindView(R.id.tv_blue_status)
    TextView tvBlueStatus;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.im_copy)
    ImageView imCopy;
    public MyCommonAdpter adapterDevice;
    public MyCommonAdpter adapterRemote;

    @Override
    public int getLayoutId() {
        return R.layout.activity_draratro;
    }

    @Override
    public void initView() {
        setTitle(R.string.draratro2);
        initList(irvDevice);
        adapterDevice = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity entity = new FuntionEntity(R.mipmap.icon_draratro, R.string.title_device_detail, DeviceDateilActivity.class);
        FuntionEntity entity2 = new FuntionEntity(R.mipmap.icon_draratro_update, R.string.title_update, DeviceUpdateActivity.class);
        FuntionEntity entity5 = new FuntionEntity(R.mipmap.icon_plugle, R.string.plugin_update, PluginUpdateActivity.class);
        FuntionEntity entity1 = new FuntionEntity(R.mipmap.icon_shouquan, R.string.title_authorization, GrantAuthorizationActivity.class);
        FuntionEntity entity3 = new FuntionEntity(R.mipmap.icon_assist_decode, R.string.assist_decode, DecodeDazhongActivity.class);
        FuntionEntity entity4 = new FuntionEntity(R.mipmap.icon_card_decode, R.string.CrackCard, CrackCardActivity.class);
        FuntionEntity entity6 = new FuntionEntity(R.mipmap.icon_decode, R.string.remote_copy, RemoteCopyActivity.class);
        // Grid order is entity3, entity4, entity2, entity5, entity6, then entity1 only when the
        // language is "zh", and entity last. The get(1) in the click handler depends on this
        // order.
        adapterDevice.add(entity3);
        adapterDevice.add(entity4);
        adapterDevice.add(entity2);
        adapterDevice.add(entity5);
        adapterDevice.add(entity6);
        if (SharedPreferencesUtils.getLanguage().equals("zh")) {
            adapterDevice.add(entity1);
        }
        adapterDevice.add(entity);
        irvDevice.setAdapter(adapterDevice);
        adapterRemote = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity entity0 = new FuntionEntity(R.mipmap.icon_other_remote, R.string.tool, RemoteControlListActivity.class);
        if (BluetoothServer.getInstance().isConnectBaby1()) {
            tvBlueStatus.setText(R.string.has_connect);
            try {
                // The serial needs at least three dash-separated parts and the name at least two.
                // Otherwise the index error is caught, the labels not yet set keep their text, and
                // the version below is still set. Example: "AB-CD-EF" shows as "AB-\nCD-\nEF".
                String[] strings = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()).split("-");
                tvSn.setText(strings[0] + "-\n" + strings[1] + "-\n" + strings[2]);
                String[] name = BluetoothServer.getInstance().device.getName().split("-");
                tvBlue.setText(name[0] + "-\n" + name[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvVersionCode.setText(GetDeviceDetailCommand.systemVersion);
        }
        // Updates only the version label, using the string carried by the event.
        mRxManager.on("update_success_info", new Action1<String>() {
            @Override
            public void call(String s) {
                tvVersionCode.setText(s);
            }
        });


        // Repeats the startup fill from above on each connect event; the Boolean payload is not
        // read.
        mRxManager.on("HANDBABY_CONNECT", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                tvBlueStatus.setText(R.string.has_connect);
                try {
                    String[] strings = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte()).split("-");
                    tvSn.setText(strings[0] + "-\n" + strings[1] + "-\n" + strings[2]);
                    String[] name = BluetoothServer.getInstance().device.getName().split("-");
                    tvBlue.setText(name[0] + "-\n" + name[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvVersionCode.setText(GetDeviceDetailCommand.systemVersion);
            }
        });
        // Clears serial, name and version. The copy button then does nothing, because tvSn is
        // empty.
        mRxManager.on("blue_disconnect", new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                tvBlueStatus.setText(R.string.no_connect);
                tvSn.setText("");
                tvBlue.setText("");
                tvVersionCode.setText("");

            }
        });


    }


    @Override
    public void initPresenter() {

    }

    private void initList(IRecyclerView mRecyclerView) {
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        CustomGridLayoutLayoutManager manager = new CustomGridLayoutLayoutManager(3, 1);
        manager.setScrollEnabled(false);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Not static, because the click handler reaches adapterDevice, mContext, showDialog and
     * showErrorDialog of the activity.
     */
    public class MyCommonAdpter extends CommonAdpter<FuntionEntity> {
        public MyCommonAdpter(Context context, int layoutId) {
            super(context, layoutId);
        }

        public MyCommonAdpter(Context context, int layoutId, List<FuntionEntity> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolderHelper viewHolderHelper, final FuntionEntity funtionEntity) {
            final TextView title = viewHolderHelper.getView(R.id.textView);
            ImageView img_logo = viewHolderHelper.getView(R.id.imageView);
            ImageView red = viewHolderHelper.getView(R.id.im_new);
            title.setText(getResources().getString(funtionEntity.getTitleId()));
            img_logo.setBackgroundResource(funtionEntity.getDrawableId());
            if (funtionEntity.isShowRed()) {
                red.setVisibility(View.VISIBLE);
            } else {
                red.setVisibility(View.GONE);

            }
            viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (funtionEntity.getTitleId() == R.string.title_update) {
                        // Position 1 is whatever initView added second. Reordering the add calls
                        // changes which entry loses its badge.
                        adapterDevice.getAll().get(1).setShowRed(false);
                        adapterDevice.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    } else if (funtionEntity.getTitleId() == R.string.tool) {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        // The tool and jmd_tool entries differ only in the "type" extra, 0 and 1
                        // respectively.
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    } else if (funtionEntity.getTitleId() == R.string.decode_96_of_48) {
                        showErrorDialog("96位48解码正在维护，暂停使用，具体时间等公告");
                    } else if (funtionEntity.getTitleId() == R.string.jmd_tool) {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } else if (funtionEntity.getTitleId() == R.string.smart_card) {
                        Intent intent = new Intent(DraraTroActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else if (funtionEntity.getTitleId() == R.string.all_miss_cal) {
                        // Opens the target only when the login preference isRegistration equals
                        // "2". Otherwise showDialog prompts, and its confirm button leads to
                        // NameAuthenticationActivity.
                        if (SharedPreferencesUtils.getLoginPreferences("isRegistration").equals("2")) {
                            Intent intent = new Intent(mContext, funtionEntity.getClassName());
                            mContext.startActivity(intent);
                        } else {
                            showDialog(mContext.getString(R.string.please_goto_Realname_system));
                        }

                    } else {
                        Intent intent = new Intent(mContext, funtionEntity.getClassName());
                        mContext.startActivity(intent);
                    }

                }
            });

        }
    }

    @OnClick({R.id.img_device, R.id.im_copy, R.id.tv_blue_status, R.id.img_blue, R.id.tv_blue, R.id.tv_version_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_device:
            case R.id.tv_blue_status:
                // A toast appears only when isConnectBaby is true; otherwise the click has no
                // effect.
                if (BluetoothServer.getInstance().isConnectBaby()) {
                    showLongToast(R.string.has_connect);
                }

                break;

            case R.id.im_copy:
                // With no serial shown, returns before copying, vibrating or showing the toast.
                if (TextUtils.isEmpty(tvSn.getText().toString())) {
                    return;
                }
                // Honeycomb and later use android.content.ClipboardManager; earlier releases have
                // only the android.text one. The copied text keeps the newlines inserted for
                // display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager cm = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(tvSn.getText().toString());
                    cm.getText();
                } else {
                    android.text.ClipboardManager cm = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(tvSn.getText().toString());
                    cm.getText();
                }
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // A 200 ms vibration confirms the copy. vibrate requires the VIBRATE permission.
                vibrator.vibrate(200);
                showShortToast(getString(R.string.Has_copy_device_code));
                break;
        }
    }

    /**
     * Returns "0.0.0" when the package lookup throws. A null versionName is returned as it is.
     */
    private String getCurrentVersion(String packageName) {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        String currentVersion = "0.0.0";
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            currentVersion = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentVersion;
    }

    private NormalAlertDialog mdAlertDialog;

    public void showDialog(String msg) {

        // Dismisses any earlier dialog, so at most one is on screen.
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(msg)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        // The field is read at click time, so it refers to the dialog built below
                        // rather than an earlier one.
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
}
