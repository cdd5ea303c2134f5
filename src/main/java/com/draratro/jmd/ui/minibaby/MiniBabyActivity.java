/*
 * Shows the main screen for a mini device: a fixed, non-scrolling grid of feature tiles plus
 * labels for connection state, serial code, battery, firmware version and device language.
 * initView builds the tiles and subscribes to RxManager events (MINIBABY_CONNECT, MINI_DIANLIANG,
 * blue_disconnect, update_success_info) that refresh those labels as the Bluetooth layer reports
 * changes. Changing the device language goes through a selection dialog that sends
 * SetLanguageCommand. The reply arrives in receivedSuccess, which stores the new code and reposts
 * MINIBABY_CONNECT so the same handler redraws the label. Tapping a tile goes through clickItem,
 * which applies per-tile launch rules; getStatus can put a server-side binding and enable check in
 * front of it.
 */
package com.draratro.jmd.ui.minibaby;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.baseadapter.CommonAdpter;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.EbabyLibarayE;
import com.draratro.jmd.bean.FuntionEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.GetDeviceDetailCommand;
import com.draratro.jmd.bluetooth.minicommand.SetLanguageCommand;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.main.activity.MainActivity;
import com.draratro.jmd.ui.system.NameAuthenticationActivity;
import com.draratro.jmd.widget.CustomGridLayoutLayoutManager;
import com.wevey.selector.dialog.DialogOnClickListener;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.MDSelectionDialog;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import rx.functions.Action1;

public class MiniBabyActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    @BindView(R.id.irv_mini)
    IRecyclerView irvMini;
    @BindView(R.id.irv_remote)
    IRecyclerView irvRemote;
    /**
     * adapterMini holds the feature tiles shown in irvMini; tiles appear in the order they are
     * added in initView.
     */
    public MyCommonAdpter adapterMini, adapterRemote;
    @BindView(R.id.tv_Battery)
    TextView tv_Battery;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.im_copy)
    ImageView imCopy;
    @BindView(R.id.tv_blue)
    TextView tvBlue;
    @BindView(R.id.tv_language)
    TextView tv_language;

    @BindView(R.id.language)
    TextView language;

    @BindView(R.id.tv_blue_status)
    TextView tvBlueStatus;
    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    private NormalAlertDialog mdAlertDialog;
    /**
     * Created once in initView and reused on every language-label tap; only the item listener is
     * replaced on each tap.
     */
    private MDSelectionDialog.Builder builder;
    /**
     * A new selection dialog is built on each tap and kept here so the item listener can dismiss
     * it.
     */
    MDSelectionDialog dialog;

    @BindView(R.id.iv_language)
    ImageView iv_language;

    @Override
    public int getLayoutId() {
        return R.layout.activity_minibaby;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the command references held by the Bluetooth and OTG server singletons when this
        // screen is destroyed, so they do not keep pointing into a dead activity.
        BluetoothServer.getInstance().abstractCommand = null;
        OtgServer.getInstance().abstractCommand = null;
    }

    @Override
    public void initView() {
        setTitle(R.string.minibaby);
        SharedPreferencesUtils.getLoginPreferences("apkPath");
        builder = new MDSelectionDialog.Builder(this);
        initList(irvMini);
        // Registers this activity for replies to the language command; they arrive in
        // receivedSuccess and receivedFail.
        setLanguageCommand.setReceivedCommandListener(this);
        tv_language.setOnClickListener(v -> {
            builder.setOnItemListener(new DialogOnItemClickListener() {
                @Override
                public void onItemClick(Button v, int pos) {
                    dialog.dismiss();
                    startProgressDialog(false);
                    // The dialog position is zero-based and the device code one-based. Picking the
                    // third entry gives pos 2, which sends the single byte 3.
                    setLanguageCommand.send(new byte[]{(byte) (++pos)});
                }
            });
            dialog = new MDSelectionDialog(builder);
            // language_type is filled at the end of this setup, before any tap can be handled, so
            // the list is populated when the dialog opens.
            dialog.setDataList(new ArrayList<>(Arrays.asList(language_type)));
            dialog.show();
        });

        mRxManager.on("update_success_info", new Action1<String>() {
            @Override
            public void call(String s) {
                tvVersionCode.setText(s);
            }
        });
        language_type = getResources().getStringArray(R.array.minibaby_language_type);

        adapterMini = new MyCommonAdpter(mContext, R.layout.item_gridview);
        FuntionEntity intellectEntity = new FuntionEntity(R.mipmap.icon_minibaby, R.string.title_device_detail, MiniBabyDetailActivity.class);
        FuntionEntity updateEntity = new FuntionEntity(R.mipmap.icon_mini_update, R.string.title_mini_update, MiniBabyUpdateActivity.class);
        FuntionEntity chipEntity = new FuntionEntity(R.mipmap.icon_mini_chip, R.string.chip_distinguish, ShowChipActivity.class);
        FuntionEntity chipCreateEntity = new FuntionEntity(R.mipmap.icon_mini_create, R.string.chip_create, ChipCreateListActivity.class);
        FuntionEntity remote = new FuntionEntity(R.mipmap.icon_remote_fix, R.string.fix_remote, RemoteFixActivity.class);
        FuntionEntity fun96 = new FuntionEntity(R.mipmap.icon_96bit, R.string.decode_96_of_48, Decode96bitNewActivity.class);
        FuntionEntity ecu = new FuntionEntity(R.mipmap.icon_ecu, R.string.ecu_title, EcuActivity.class);
        FuntionEntity assistBaby = new FuntionEntity(R.mipmap.icon_assist_decode, R.string.assist_baby, AssistFunListActivity.class);
        FuntionEntity assistDecode = new FuntionEntity(R.mipmap.icon_obd_decode, R.string.assist_decode2, MiniBabyDazhongActivity.class);
        FuntionEntity icon_obd = new FuntionEntity(R.mipmap.icon_obd, R.string.obd_title, MiniBabyObdActivity.class);
        FuntionEntity remoteCopy = new FuntionEntity(R.mipmap.icon_decode, R.string.remote_copy, RemoteCopyActivity.class);
        FuntionEntity specicalCopy = new FuntionEntity(R.mipmap.icon_decode, R.string.specical_copy, SpecialCopyActivity.class);

        FuntionEntity auto_754j = new FuntionEntity(R.mipmap.icon_ecu, R.string.auto_title, Audi754jActivity.class);
        // The grid order follows these add calls. The admin-only special-copy tile is appended
        // later, after the adapter is attached, so it lands in the last slot.
        adapterMini.add(chipEntity);
        adapterMini.add(chipCreateEntity);
        adapterMini.add(fun96);

        adapterMini.add(intellectEntity);
        adapterMini.add(updateEntity);
        adapterMini.add(ecu);
        adapterMini.add(assistBaby);
        adapterMini.add(icon_obd);
        adapterMini.add(assistDecode);
        adapterMini.add(remoteCopy);
        adapterMini.add(auto_754j);
        adapterMini.add(remote);
        irvMini.setAdapter(adapterMini);


        adapterRemote = new MyCommonAdpter(mContext, R.layout.item_gridview);

        // Login role "3" or "1" also shows the language row and the special-copy tile; every other
        // value hides them.
        if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("3")
                || SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            language.setVisibility(View.VISIBLE);
            iv_language.setVisibility(View.VISIBLE);
            adapterMini.add(specicalCopy);
        }
        // Fills the labels straight away when a device is already connected, and asks it for fresh
        // details. The reply can trigger MINIBABY_CONNECT and redraw them.
        if (BluetoothServer.getInstance().isConnectBabyMini1()) {
            tvBlueStatus.setText(R.string.has_connect);
            BluetoothServer.getInstance().getDeviceDetailCommand.send();

            try {
                tvBlue.setText(BluetoothServer.getInstance().device.getName());
                LogUtils.e(GetDeviceDetailCommand.languageType);
                // Only code "02" shows English here; every other code shows Chinese until the
                // MINIBABY_CONNECT handler applies its fuller mapping.
                tv_language.setText(GetDeviceDetailCommand.languageType.equals("02") ? "English" : "中文");
                String checkCountCode = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                String[] split = checkCountCode.split("-");
                // The serial code must split into at least three dash-separated parts. With fewer,
                // the index error is caught below and the serial label keeps its previous text.
                tvSn.setText(split[0] + "-\n" + split[1] + "-\n" + split[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvVersionCode.setText(GetDeviceDetailCommand.systemVersion);
        }

        // Runs after a connection, and also after a successful language change, because
        // receivedSuccess posts this event. It redraws the serial, language and name labels.
        mRxManager.on("MINIBABY_CONNECT", new Action1<Boolean>() {
            @Override
            public void call(Boolean state) {
                tvBlueStatus.setText(R.string.has_connect);
                try {
                    // The serial split comes first, so a malformed code skips the language and
                    // device-name updates too. The version label is still set after the catch.
                    String checkCountCode = HandleBluetoothDateConstants.checkCode(HandleBluetoothDateConstants.getDeviedIdByte());
                    String[] split = checkCountCode.split("-");
                    tvSn.setText(split[0] + "-\n" + split[1] + "-\n" + split[2]);
                    String type = "";
                    if (GetDeviceDetailCommand.languageType.equals("01")) { //简体中文
                        type = "简体中文";
                    } else if (GetDeviceDetailCommand.languageType.equals("02")) {//英语
                        type = "English";
                    } else if (GetDeviceDetailCommand.languageType.equals("03")) {
                        type = "Español";
                    } else if (GetDeviceDetailCommand.languageType.equals("04")) {
                        type = "Português";
                    } else if (GetDeviceDetailCommand.languageType.equals("05")) {
                        type = "россия";
                    } else if (GetDeviceDetailCommand.languageType.equals("06")) {
                        type = "Turkish";
                    } else if (GetDeviceDetailCommand.languageType.equals("07")) {
                        type = "Français";
                    } else if (GetDeviceDetailCommand.languageType.equals("08")) {
                        type = "ภาษาไทย";
                    } else if (GetDeviceDetailCommand.languageType.equals("09")) {
                        type = "Hindi";
                    } else {
                        type = "ENGLISH";
                    }
                    tv_language.setText(type);
                    tvBlue.setText(BluetoothServer.getInstance().device.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvVersionCode.setText(GetDeviceDetailCommand.systemVersion);
            }
        });

        mRxManager.on("MINI_DIANLIANG", new Action1<String>() {
            @Override
            public void call(String dianliang) {
                tv_Battery.setText(dianliang);
                // Compared as numbers once the '%' is dropped; "100%" is still excluded by the
                // next check.
                if (isLowBattery(dianliang)) {//提示低电
                    if (!dianliang.equals("100%")) {
                        // A new warning is built only when the current one is not on screen, so
                        // repeated low readings while it is open do not stack dialogs.
                        if (!sweetAlertDialog.isShowing()) {
                            sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText(getString(R.string.low_battery_tip));
                            sweetAlertDialog.show();
                        }
                    }
                }
            }
        });
        // On disconnect, every device label is blanked and the copy and language icons are hidden.
        // The connection label switches to the not-connected text.
        mRxManager.on("blue_disconnect", new Action1<Intent>() {
            @Override
            public void call(Intent intent) {
                tvBlueStatus.setText(R.string.no_connect);
                tvSn.setText("");
                tvBlue.setText("");
                tv_Battery.setText("");
                tvVersionCode.setText("");
                tv_language.setText("");
                imCopy.setVisibility(View.GONE);
                iv_language.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击事件
     */
    @OnClick({2131298092, 2131296794, 2131297922, 2131298125, 2131297925, 2131296826})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_blue_status:
            case R.id.tv_blueStatus: // the label the binding listens on
            case R.id.img_device:
                // Only a connected device gives feedback; tapping these views while disconnected
                // does nothing.
                if (BluetoothServer.getInstance().isConnectBabyMini()) {
                    showLongToast(R.string.has_connect);
                }

                break;
            case R.id.im_copy:
                // Nothing is copied while the serial label is empty, for example after
                // blue_disconnect has cleared it.
                if (TextUtils.isEmpty(tvSn.getText().toString()))
                    return;
                // API 11 and later use the content ClipboardManager; older releases fall back to
                // the text ClipboardManager. Both copy the same serial text.
                if (Build.VERSION.SDK_INT >= 11) {
                    ClipboardManager clip = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(tvSn.getText().toString());
                    clip.getText(); // 粘贴
                } else {
                    android.text.ClipboardManager clip = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clip.setText(tvSn.getText().toString());
                    clip.getText();
                }
                // A 200 ms vibration and a toast confirm the copy.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                showShortToast(getString(R.string.Has_copy_device_code));
                break;
            default:
                break;
        }
    }


    /**
     * Disables pull-to-refresh, load-more and nested scrolling and stops the grid from scrolling
     * on its own, so it sits as a static block inside the screen.
     */
    private void initList(IRecyclerView irv) {
        irv.setLoadMoreEnabled(false);
        irv.setRefreshEnabled(false);
        irv.setNestedScrollingEnabled(false);
        // 3 columns, vertical orientation
        CustomGridLayoutLayoutManager manager = new CustomGridLayoutLayoutManager(3, 1);
        manager.setScrollEnabled(false);
        irv.setLayoutManager(manager);
    }

    /**
     * Strips the percent sign before parsing. "15%" gives 15, which counts as low; "16%" does not.
     * Text that cannot be parsed counts as not low, so no warning appears.
     */
    private boolean isLowBattery(String level) {
        try {
            return Integer.parseInt(level.replace("%", "").trim()) <= 15;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Display names for the language picker, read from resources in initView; position i maps to
     * device code i + 1.
     */
    private String[] language_type;


    SetLanguageCommand setLanguageCommand = new SetLanguageCommand();

    @Override
    public void receivedSuccess(byte id, byte... bytes) {
        // Only replies to the language command are handled here; other command ids are ignored.
        if (id == setLanguageCommand.getFucByte()) {
            stopProgressDialog();
            // bytes[1] equal to 0x01 marks success, and bytes[0] carries the language the device
            // now uses. The converted code replaces GetDeviceDetailCommand.languageType, and
            // reposting MINIBABY_CONNECT makes its handler show the new label.
            if (bytes[1] == 0x01) {
                GetDeviceDetailCommand.languageType = HandleBluetoothDateConstants.getHexStrings(bytes[0]);
                RxBus.getInstance().post("MINIBABY_CONNECT", true);

                showLongToast(getString(R.string.set_success));
            } else {
                showLongToast(getString(R.string.set_fail));
            }
        }
    }

    //设置语言环境 1=中文 2=英文
    private void setLanguage(int i) {
        // Maps 1 to the China locale and stores "zh"; any other value uses English and stores
        // "en". commit() writes synchronously, so the choice is saved before all activities are
        // finished and MainActivity is started again.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        if (i == 1) {
            configuration.setLocale(Locale.CHINA);
            sharedPreferences.edit().putString("language_type", "zh").commit();
        } else {
            configuration.setLocale(Locale.ENGLISH);
            sharedPreferences.edit().putString("language_type", "en").commit();
        }
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        resources.updateConfiguration(configuration, displayMetrics);
        finish();
    }

    @Override
    public void receivedFail(byte b, String info) {
        // Reuses the current alert and turns it into an error showing the failure text from the
        // command layer.
        sweetAlertDialog.setTitleText(info);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    private String getCurrentVersion(String path) {
        // Stays "0.0.0" when the package lookup throws, for example because no package with that
        // name is installed.
        String mVerName = "0.0.0";
        //获取指定包的版本名 versionName
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(path, 0);
            mVerName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mVerName;
    }


    @Override
    public void bluetoothDisconnected(byte isConnect) {
        // Closes the progress dialog opened for a language change, so a dropped link does not
        // leave it spinning.
        stopProgressDialog();
    }

    public void showDialog(String title) {
        // Any earlier prompt is dismissed first, so at most one of these dialogs is on screen.
        if (mdAlertDialog != null) {
            mdAlertDialog.dismiss();
        }
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(mContext)
                .setTitleText(mContext.getString(R.string.tip))
                .setContentText(title)
                .setRightButtonText(mContext.getString(R.string.confirm))
                .setLeftButtonText(mContext.getString(R.string.cancel))
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(View view) {
                        mdAlertDialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(View view) {
                        // Confirming leads to the real-name verification screen; cancelling only
                        // closes the prompt.
                        mdAlertDialog.dismiss();
                        //去实名认证
                        mContext.startActivity(new Intent(mContext, NameAuthenticationActivity.class));
                    }
                });
        mdAlertDialog = new NormalAlertDialog(builder);
        mdAlertDialog.show();
    }


    /**
     * A null entity is ignored. The "tool" and "jmd_tool" tiles open their screen with an extra
     * "type" of 0 and 1. The all_miss_cal tile opens only when "isRegistration" is "2"; otherwise
     * it shows the real-name prompt. Every other tile simply starts its class.
     */
    private void clickItem(FuntionEntity entity) {
        if (entity == null)
            return;
        if (entity.getTitleId() == R.string.tool) {
            Intent intent = new Intent(mContext, entity.getClassName());
            intent.putExtra("type", 0);
            mContext.startActivity(intent);
        } else if (entity.getTitleId() == R.string.jmd_tool) {
            Intent intent = new Intent(mContext, entity.getClassName());
            intent.putExtra("type", 1);
            mContext.startActivity(intent);
        } else if (entity.getTitleId() == R.string.all_miss_cal) {
            if (SharedPreferencesUtils.getLoginPreferences("isRegistration").equals("2")) {
                Intent intent = new Intent(mContext, entity.getClassName());
                mContext.startActivity(intent);
            } else {
                showDialog(mContext.getString(R.string.please_goto_Realname_system));
            }
        } else {
            Intent intent = new Intent(mContext, entity.getClassName());
            mContext.startActivity(intent);
        }
    }

    /**
     * Looks the device up on the server before opening a tile. Error code 9107 only shows a toast;
     * other codes that are not 9108 do nothing.
     */
    private void getStatus(String devId, final FuntionEntity entity) {
        JMDHttpClient.getMiniInfoBydevId(devId, new AbsCallback<JMDResponse>() {
            @Override
            public void onFail(JMDResponse response) {
                stopProgressDialog();
            }

            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 9107) {
                    showShortToast(("当前设备尚未入库"));
                } else if (9108 == response.getError_code()) {
                    EbabyLibarayE ebabyLibarayE = JSON.parseObject(response.getContentData().toString(), EbabyLibarayE.class);
                    // A record with a null or empty uuid is reported as not bound, and no tile is
                    // opened.
                    if (ebabyLibarayE.getUuid() == null || ebabyLibarayE.getUuid().equals("")) {
                        showShortToast(("当前设备未被绑定"));
                        return;
                    }
                    // Status 2 opens the tile directly. Any other status opens it only when the
                    // bound uuid matches the logged-in user's; otherwise MINI_BABY_NO_USE is
                    // posted for other listeners.
                    if (ebabyLibarayE.getStatus() == 2) {
                        clickItem(entity);
                    } else {
                        if (ebabyLibarayE.getUuid().equals(SharedPreferencesUtils.getLoginPreferences("uuid"))) {
                            stopProgressDialog();
                            clickItem(entity);
                        } else {
                            showShortToast(("当前设备已经被禁用"));
                            RxBus.getInstance().post("MINI_BABY_NO_USE", true);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                stopProgressDialog();
            }
        });

    }

    /**
     * Binds each FuntionEntity to a grid cell: title, icon and optional red badge. It routes the
     * cell's click either to the smart-card app screen or to clickItem.
     */
    public class MyCommonAdpter extends CommonAdpter<FuntionEntity> {

        public MyCommonAdpter(Context context, int layoutId, ArrayList<FuntionEntity> datas) {
            super(context, layoutId, datas);
        }

        public MyCommonAdpter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public void convert(ViewHolderHelper viewHolderHelper, final FuntionEntity funtionEntity) {
            final TextView textView = viewHolderHelper.getView(R.id.textView);
            ImageView imageView = viewHolderHelper.getView(R.id.imageView);
            ImageView imNew = viewHolderHelper.getView(R.id.im_new);
            textView.setText(getResources().getString(funtionEntity.getTitleId()));
            imageView.setBackgroundResource(funtionEntity.getDrawableId());

            // The badge view is hidden explicitly when not needed, because recycled cells may
            // still show it from an earlier entity.
            if (funtionEntity.isShowRed()) {
                imNew.setVisibility(View.VISIBLE);
            } else {
                imNew.setVisibility(View.GONE);
            }
            viewHolderHelper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The smart-card tile opens the smart-card module's MainActivity and skips
                    // clickItem's rules; every other tile goes through clickItem.
                    if (funtionEntity.getTitleId() == R.string.smart_card) {
                        Intent intent = new Intent(MiniBabyActivity.this,
                                com.ralvelix.smartcard.ui.main.activity.MainActivity.class);
                        startActivity(intent);
                    } else {
                        clickItem(funtionEntity);
                    }
                }
            });
        }
    }

}
