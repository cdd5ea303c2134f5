/*
 * Shows one remote-control record passed in the intent, fills its detail views from that record
 * and a local brand lookup, and programs a connected device over Bluetooth or OTG. A tap on the
 * create button runs checkPermission, downRemote and createRemote, and the chosen link mode then
 * starts one of two command chains: the regular chain (select transmit, show, select recovery,
 * file download, translate type, data packets, finish) or the plugin chain (open, get info, clear,
 * plugin packets, close). Each device reply arrives in receivedSuccess, which picks the next step
 * by matching fucByte against the command fields and checking isPlugin. Between replies, the state
 * lives in location, lengthNum, contents, isPlaintext, isError, isFirst and isPlugin, and the
 * "send_type" preference is written true before packets go out and false afterwards.
 */
package com.draratro.jmd.ui.remote;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cocosw.bottomsheet.BottomSheet;
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonutils.SharedPreferencesUtils;
import com.draratro.common.commonutils.StringUtils;
import com.draratro.common.commonutils.TimeUtil;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.dalralio.common.utils.SystemConstants;
import com.draratro.jmd.R;
import com.draratro.jmd.api.AbsCallback;
import com.draratro.jmd.api.JMDHttpClient;
import com.draratro.jmd.bean.CarBrandEntity;
import com.draratro.jmd.bean.RemoteAdvise;
import com.draratro.jmd.bean.RemoteControlEntity;
import com.draratro.jmd.bean.RemoteFileEntity;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.command.KdSendCommand;
import com.draratro.jmd.bluetooth.command.PluginClearCommand;
import com.draratro.jmd.bluetooth.command.PluginCloseCommand;
import com.draratro.jmd.bluetooth.command.PluginGetInfoCommand;
import com.draratro.jmd.bluetooth.command.PluginOpenCommand;
import com.draratro.jmd.bluetooth.command.PluginSendDateCommand;
import com.draratro.jmd.bluetooth.command.RemoteFinishCommand;
import com.draratro.jmd.bluetooth.command.SelectRecoveryCommand;
import com.draratro.jmd.bluetooth.command.SelectTransmitCommand;
import com.draratro.jmd.bluetooth.command.SetTrandlateTypeCommand;
import com.draratro.jmd.bluetooth.command.ShowRemoteCommand;
import com.draratro.jmd.bluetooth.minicommand.GetMiniModeCommand;
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.GreenDaoManager;
import com.clj.fastble.jni.AesCrcCalculates;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.ui.main.activity.AfterSaleActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.ui.zone.widget.ExpandableTextView;
import com.draratro.jmd.utils.DownloadUtil;
import com.wevey.selector.dialog.NormalAlertDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Implements ReceivedCommandListener so that every command given setReceivedCommandListener(this)
 * reports its reply to receivedSuccess, its failure to receivedFail and a lost link to
 * bluetoothDisconnected.
 */
public class RemoteControlDetailActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    @BindView(R.id.tv_key_billet)
    TextView tv_key_billet;
    @BindView(R.id.tv_fccid)
    TextView tv_fccid;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_advise_time)
    TextView tv_advise_time;
    @BindView(R.id.tv_advise_name)
    TextView tv_advise_name;
    @BindView(R.id.tv_advise_content)
    TextView tv_advise_content;
    @BindView(R.id.rl_advise)
    RelativeLayout rl_advise;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.llFeedAdvise)
    LinearLayout llFeedAdvise;
    @BindView(R.id.tv_advise)
    TextView tv_advise;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.ll_tip)
    RelativeLayout llTip;
    @BindView(R.id.tv_chip)
    TextView tvChip;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_des)
    ExpandableTextView tv_des;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_pinlv)
    TextView tvPinlv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.creat_control)
    Button creat_control;
    @BindView(R.id.rc_scroll)
    ScrollView rcScroll;
    @BindView(R.id.tv_ziji_type)
    TextView tvZijiType;
    /**
     * Sets the frame size for the non-KD path. Frames are DATE_SIZE + 37 bytes, so 1017 with the
     * default 980, and both handFileContent and sendReceived must use the same sum.
     */
    public static int DATE_SIZE = 980;
    /**
     * Brand row loaded from the local database in initView by the record's brand id; it is also
     * passed on to the feedback screen.
     */
    CarBrandEntity carBrandEntity;
    /**
     * Downloadable files of this record, taken once in initView; downFile and downPluinFile return
     * early when it is null or empty.
     */
    List<RemoteFileEntity> fileEntities;
    RemoteControlEntity remoteControlEntity;
    /**
     * The command fields are long-lived instances because receivedSuccess identifies a reply by
     * comparing its fucByte with getFucByte() of each one.
     */
    KdSendCommand sendDateCommand = new KdSendCommand();
    ShowRemoteCommand showRemoteCommand = new ShowRemoteCommand();
    SelectRecoveryCommand selectRecoveryCommand = new SelectRecoveryCommand();
    SetTrandlateTypeCommand setTrandlateTypeCommand = new SetTrandlateTypeCommand();
    RemoteFinishCommand remoteFinishCommand = new RemoteFinishCommand();
    SelectTransmitCommand selectTransmitCommand = new SelectTransmitCommand();
    PluginSendDateCommand pluginSendDateCommand = new PluginSendDateCommand();
    PluginClearCommand pluginClearCommand = new PluginClearCommand();
    PluginGetInfoCommand pluginGetInfoCommand = new PluginGetInfoCommand();
    PluginCloseCommand pluginCloseCommand = new PluginCloseCommand();
    PluginOpenCommand pluginOpenCommand = new PluginOpenCommand();
    GetMiniModeCommand getMiniModeCommand = new GetMiniModeCommand();
    /**
     * 1-based index of the packet or plugin frame being sent; it is reset to 1 before each new
     * transfer and advanced only when the device acknowledges the previous one.
     */
    private int location = 1;
    /**
     * Number of packets or frames in contents, computed in handFileContent or
     * handFilePluginContent; the last packet is the one where location reaches this value.
     */
    private int lengthNum;
    /**
     * Bytes currently being streamed to the device, either the whole downloaded file or the plugin
     * file without its last two bytes.
     */
    private byte[] contents;
    /**
     * Read when the translate-type reply arrives: true means packet sending should start, false
     * means the transfer is closing.
     */
    private boolean isPlaintext;
    /**
     * Set by showErrorDialog on the non-KD path so that the closing translate-type reply sends
     * showRemote 0 instead of remoteFinishCommand.
     */
    private boolean isError = false;
    private boolean isFirst = true;//模拟钥匙是否需要读模式，是否需要擦除
    /**
     * Routes replies: each regular branch in receivedSuccess requires it false, each plugin branch
     * requires it true.
     */
    private boolean isPlugin = false;//是否模拟钥匙编程
    private NormalAlertDialog mdAlertDialog;
    /**
     * Byte passed to selectRecoveryCommand: 1 for KD records, 2 for wired, 3 for a wired-only
     * record, and 4 for Wi-Fi, which also selects the Wi-Fi success text.
     */
    private int linkModel;

    @Override
    public void initView() {
        // Keeps the screen on for the whole screen lifetime, since programming runs as a long
        // chain of device round trips.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Every later step reads this record, so the screen expects the intent to carry a
        // "remoteControlEntity" parcelable.
        remoteControlEntity = getIntent().getParcelableExtra("remoteControlEntity");
        // A dDistinguish of 0 marks the KD kind, which uses the plain tool title and the 512-byte
        // packet path; any other value uses the branded title and a tip chosen by dLinkMode (2
        // both, 1 Wi-Fi, otherwise wired).
        if (remoteControlEntity.getdDistinguish() == 0) {
            setTitle(getString(R.string.tool));
            tv_connect.setText(R.string.kd_link_tip);
        } else {
            setTitle(getString(R.string.jmd_tool));
            if (remoteControlEntity.getdLinkMode() == 2) {
                tv_connect.setText(R.string.jmd_all_link_tip);
            } else if (remoteControlEntity.getdLinkMode() == 1) {
                tv_connect.setText(R.string.jmd_wifi_link_tip);
            } else {
                tv_connect.setText(R.string.jmd_line_link_tip);
            }
        }

        if (remoteControlEntity.getdDistinguish() == 1) {
            tvVideo.setVisibility(View.VISIBLE);
        }

        fileEntities = remoteControlEntity.getRj_dFileUrl();
        // Looks up the brand by id with unique(), which yields at most one row; the name lines
        // below read carBrandEntity directly.
        QueryBuilder<CarBrandEntity> messageBuilder = GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        messageBuilder.where(CarBrandEntityDao.Properties.Id.eq(remoteControlEntity.getdBrandId()));
        carBrandEntity = messageBuilder.unique();

        carType.setText(StringUtils.isEmpty(carBrandEntity.getDName()) ? getString(R.string.no_something) : carBrandEntity.getDName());
        name.setText(StringUtils.isEmpty(remoteControlEntity.getdName()) ? getString(R.string.no_something) : remoteControlEntity.getdName());
        tv_des.setText(StringUtils.isEmpty(remoteControlEntity.getdDes()) ? getString(R.string.no_something) : remoteControlEntity.getdDes());
        tvModel.setText(StringUtils.isEmpty(remoteControlEntity.getdMode()) ? getString(R.string.no_something) : remoteControlEntity.getdMode());
        tvZijiType.setText(remoteControlEntity.getdMachineType().equals("") ? getString(R.string.have_not_machine) : remoteControlEntity.getdMachineType());
        tvPinlv.setText(remoteControlEntity.getdRate() + "");


        try {
            // dUpdateTime is held as a string of epoch milliseconds; if parsing fails, the
            // exception is only printed and tvTime keeps its layout text.
            tvTime.setText(TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntity.getdUpdateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JMDHttpClient.JMDPicasso(remoteControlEntity.getdImgurl(), imgControl, R.drawable.rc_image_error);

        tv_year.setText(StringUtils.isEmpty(remoteControlEntity.getdYear()) ? getString(R.string.no_something) : remoteControlEntity.getdYear());


        dynamicAddSkinEnableView(creat_control, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(tv_advise, "textColor", R.color.colorPrimary);
        // With no files to download, the create button is greyed out, made unclickable and
        // relabelled as unsupported.
        if (remoteControlEntity.getRj_dFileUrl() == null || remoteControlEntity.getRj_dFileUrl().size() == 0) {
            creat_control.setClickable(false);
            creat_control.setBackgroundColor(getResources().getColor(R.color.gray2));
            creat_control.setText(R.string.No_support);
        }
        tvChip.setText(StringUtils.isEmpty(remoteControlEntity.getdChip()) ? getString(R.string.no_chip_type) : remoteControlEntity.getdChip());
        if (!StringUtils.isEmpty(remoteControlEntity.getFccid())) {
            tv_fccid.setText(remoteControlEntity.getFccid());
        } else {
            tv_fccid.setText(getString(R.string.no_something));
        }
        // Builds the key blank text by joining key0, key1 and key2 with a single backslash,
        // skipping empty ones; for example "A", "" and "C" give "A\C".
        String key_billt = "";
        if (!StringUtils.isEmpty(remoteControlEntity.getKey0())) {
            key_billt = remoteControlEntity.getKey0();
        }
        if (!StringUtils.isEmpty(remoteControlEntity.getKey1())) {
            key_billt = key_billt + "\\" + remoteControlEntity.getKey1();
        }
        if (!StringUtils.isEmpty(remoteControlEntity.getKey2())) {
            key_billt = key_billt + "\\" + remoteControlEntity.getKey2();
        }

        if (key_billt.equals("")) {
            tv_key_billet.setText(getString(R.string.no_something));
        } else {
            if (SharedPreferencesUtils.getLanguage().contains("")) {
                tv_key_billet.setText(key_billt);
            } else {
                tv_key_billet.setText(getString(R.string.no_something));
            }
        }
        // Fetches the remark count as soon as the views are filled, so the remark row can appear
        // without user action.
        getRemoteAdviseCount();

        // The subscriber receives an Integer mode; mode 0 stores send_type true before the regular
        // flow starts, and any mode leads to createRemote.
        mRxManager.on("mini_baby_mode", (Integer mode) -> {
            if (mode == 0) {
                getSharedPreferences("send_type", Context.MODE_PRIVATE).edit().putBoolean("send_type", true).apply();
            }
            createRemote();
        });

        // Opens the remark web page for this record, built from the client's base address, the
        // remote path, the record id and the current language code.
        tv_advise.setOnClickListener(view -> {
            WebActivity.startAction(mContext, JMDHttpClient.ip + JMDHttpClient.remoteUrl + remoteControlEntity.getId() + "&lang=" + SharedPreferencesUtils.getLanguage(), true);
        });
    }

    /**
     * Requests the remarks for this record. On error code 501, it parses the "data" array of the
     * response, shows the count on tv_advise and fills the preview row from the first entry. Other
     * codes, errors and failures leave the views as they are.
     */
    void getRemoteAdviseCount() {
        JMDHttpClient.getRemoteAdviseCount(remoteControlEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                    String json = jsonObject.getString("data");
                    List<RemoteAdvise> remoteAdvises = JSON.parseArray(json, RemoteAdvise.class);
                    tv_advise.setText(getString(R.string.click_look_advise) + "(" + remoteAdvises.size() + ")");
                    // The preview row stays hidden when the list is empty, so get(0) is reached
                    // only when there is at least one remark.
                    if (remoteAdvises.size() > 0) {
                        rl_advise.setVisibility(View.VISIBLE);
                        tv_advise_content.setText(remoteAdvises.get(0).getContent());
                        tv_advise_name.setText(remoteAdvises.get(0).getNickName());
                        tv_advise_time.setText(remoteAdvises.get(0).getTime());
                    }
                }
            }

            @Override
            public void onError(Exception elementError) {
            }

            @Override
            public void onFail(JMDResponse failResponse) {
            }
        });
    }

    /**
     * Requests write-storage permission with request code 1 when it is missing, showing a toast
     * first if a rationale should be shown; otherwise it goes straight on to downRemote.
     */
    private void checkPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showShortToast(getString(R.string.please_give_power));
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            downRemote();
        }
    }

    /**
     * 开始下载遥控
     */
    private void downRemote() {
        // A running Bluetooth or OTG link is required. An OTG link, or a Bluetooth device whose
        // name contains "DraraTro", starts createRemote at once. An "e-baby" device only gets the
        // mini-mode query here; createRemote then runs from the "mini_baby_mode" handler in
        // initView. Any other device, or no link, opens the device manager with 4.
        if (BluetoothServer.getInstance().isRunning || OtgServer.getInstance().isRunning) {
            if (BluetoothServer.getInstance().device.getName().contains("DraraTro") || OtgServer.getInstance().isRunning) {
                createRemote();
            } else if (BluetoothServer.getInstance().device.getName().contains("e-baby")) {
                getMiniModeCommand.send();
            } else {
                ToastUtils.showShort(R.string.no_draratro_please_connect_draratro);
                BuletoothManagerActivity.Action(mContext, 4);
            }
        } else {
            ToastUtils.showShort(getString(R.string.please_select_the_connecting_device_first));
            BuletoothManagerActivity.Action(mContext, 4);
        }
    }


    @Override
    public void initPresenter() {


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches checkPermission, so the answer to that request continues with
        // downRemote.
        switch (requestCode) {
            case 1:
                downRemote();
                break;

        }
    }

    @Override
    public void receivedSuccess(byte fucByte, byte... Data) {
        // Show reply: with Data[0] == 1, it selects recovery with 1 for KD records or linkModel
        // otherwise. Any other value stops the chain without a dialog.
        if (showRemoteCommand.getFucByte() == fucByte && !isPlugin) {//设置匹配显示控制
            if (Data[0] == 1) {//成功
                if (remoteControlEntity.getdDistinguish() == 0) {
                    selectRecoveryCommand.send(new byte[]{1});
                    selectRecoveryCommand.setReceivedCommandListener(this);
                } else {
                    selectRecoveryCommand.send(new byte[]{(byte) linkModel});
                    selectRecoveryCommand.setReceivedCommandListener(this);
                }
            }
        } else if (selectTransmitCommand.getFucByte() == fucByte && !isPlugin) {//选择传输
            if (BluetoothServer.getInstance().isConnectBabyMini1()) {
                selectRecoveryCommand.send(new byte[]{(byte) linkModel});
                selectRecoveryCommand.setReceivedCommandListener(this);
            } else {
                showRemoteCommand.send(new byte[]{1});
                showRemoteCommand.setReceivedCommandListener(this);
            }
        } else if (fucByte == selectRecoveryCommand.getFucByte() && !isPlugin) {
            // A successful recovery selection restarts numbering at packet 1 and downloads the
            // file; that download ends with handFileContent sending the translate-type command.
            if (Data[0] == 1) { //选择遥控回收是否成功 1为成功．
                location = 1;
                downFile();
            } else {
                showErrorDialog(getString(R.string.select_recovery_fail));
            }
        } else if (fucByte == sendDateCommand.getFucByte() && !isPlugin) {
            if (Data[0] == 0x00) {
                showErrorDialog(getString(R.string.device_not_connect_remote));
            } else if (Data[0] == (byte) 0xAA) {
                showErrorDialog(getString(R.string.please_put_Battery_again));
            } else if (Data[0] == (byte) 0xEE) {
                location = 1;
                showErrorDialog(getString(R.string.date_send_fail_please_try_todo));
            } else if (Data[0] == (byte) 0xFE) {
                location = 1;
                showErrorDialog(getString(R.string.device_application_memory_failure));
            } else if (Data[0] == (byte) 0xFF) {
                location = 1;
                showErrorDialog(getString(R.string.brush_into_data_length_error));
            } else if (Data[0] == (byte) 0xAE) {
                location = 1;
                showErrorDialog(getString(R.string.please_put_machine_or_turn_46));
            } else {
                // Any other status acknowledges the packet: with lengthNum 3 and location 2,
                // packet 3 is sent next, and after packet 3 the finish branch runs.
                if (location < lengthNum) {
                    location++;
                    sendReceived(location);
                } else {
                    // KD finish: the show mode is switched back with 0 (not on BabyMini1), then
                    // the phone vibrates for 200 ms and the success dialog appears.
                    if (remoteControlEntity.getdDistinguish() == 0) {
                        if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                            showRemoteCommand.setReceivedCommandListener(this);
                            showRemoteCommand.send(new byte[]{0});
                        }
                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        showFinishDialog(getString(R.string.creat_remote_successful));
                    } else {
                        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
                        vibrator.vibrate(200);
                        if (linkModel == 4) {
                            showFinishDialog(getString(R.string.wifi_link_success_tip));
                        } else {
                            showFinishDialog(getString(R.string.create_success));
                        }
                        // Non-KD finish: isPlaintext is set false before translate type 1 goes
                        // out, so its reply takes the closing branch and sends
                        // remoteFinishCommand.
                        isPlaintext = false;
                        setTrandlateTypeCommand.setReceivedCommandListener(this);
                        setTrandlateTypeCommand.sendNoTimeOut(new byte[]{1});
                    }
                }

            }
        } else if (fucByte == remoteFinishCommand.getFucByte() && !isPlugin) {
            if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                showRemoteCommand.setReceivedCommandListener(this);
                showRemoteCommand.send(new byte[]{0});
            }
            String integral = "";

            // For these record ids, bytes 1 to 4 of the reply go through mg3CardCalculate into 10
            // bytes, shown in hex in the dialog title.
            if (remoteControlEntity.getId().equals("5459") || remoteControlEntity.getId().equals("5458")) {
                byte[] ab = Arrays.copyOfRange(Data, 1, 5);
                byte[] cd = new byte[10];
                AesCrcCalculates.mg3CardCalculate(ab, cd);
                sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "\n请记录以下数值，用于匹配遥控:\n品牌条形码：*N" + HandleBluetoothDateConstants.getHexStrings(cd) + "");
            } else if (remoteControlEntity.getId().equals("5460") || (remoteControlEntity.getId().equals("5461")) || (remoteControlEntity.getId().equals("5537") || (remoteControlEntity.getId().equals("5541")) || (remoteControlEntity.getId().equals("5539")) || (remoteControlEntity.getId().equals("5542")))) {
                byte[] ab = Arrays.copyOfRange(Data, 2, 5);
                byte[] cd = new byte[14];
                AesCrcCalculates.mg7CardCalculate(HandleBluetoothDateConstants.reverseBytes(ab), cd);
                sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "\n请记录以下数值，用于匹配遥控:\n品牌条形码：*N" + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(cd, 0, 7)) + ""
                        + HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(cd, 7, 14)) + "");
            }
            // The value submitted to the server is the hex form of reply bytes 1 to 4, for every
            // record id.
            integral = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(Data, 1, 5));

            // When Data[0] is not 1, bytes 5 and 6 are read as a big-endian 16-bit number divided
            // by 1000; for example 0x0C and 0x1C give 3100 and show as 3.1.
            if (Data[0] != 1) {
                sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.nowV) + (float) ((Data[5] << 8 | Data[6] & 0xFF) / 1000.0f) + "");
            }
            // Posts INTEGRAL_CHANGE on the RxBus right away, before the submit request below
            // returns.
            RxBus.getInstance().post("INTEGRAL_CHANGE", true);
            LogUtils.e(integral);
            // Admin logins get the submitted value and the server message appended to the title on
            // every outcome.
            if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
                String finalIntegral = integral;
                JMDHttpClient.submitRemote(SharedPreferencesUtils.getLoginPreferences("uuid"), integral, 0, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse failResponse) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + finalIntegral + "");
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + finalIntegral + response.getError_msg());
                    }

                    @Override
                    public void onError(Exception elementError) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + finalIntegral + "");
                    }
                });
            } else {
                // Other logins get a note only for codes 9100 (with the returned content) and
                // 9098; errors and failures add nothing.
                JMDHttpClient.submitRemote(SharedPreferencesUtils.getLoginPreferences("uuid"), integral, 0, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 9100) {
                            sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.has_integral_tip) + response.getContentData());
                        } else if (response.getError_code() == 9098) {
                            sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.no_integral_tip));
                        }
                    }

                    @Override
                    public void onError(Exception elementError) {
                    }

                    @Override
                    public void onFail(JMDResponse failResponse) {
                    }
                });
            }
        } else if (setTrandlateTypeCommand.getFucByte() == fucByte && !isPlugin) {

            // The translate-type reply has two meanings. Before packet sending (isPlaintext true),
            // it records send_type true and sends the packet at location. At the close, it records
            // send_type false and sends finish, or, after an error, only switches the show mode
            // back.
            SharedPreferences sp = getApplicationContext().getSharedPreferences("send_type",
                    Context.MODE_PRIVATE);

            if (isPlaintext == true) {
                sp.edit().putBoolean("send_type", true).apply();
                sendReceived(location);
            } else {
                sp.edit().putBoolean("send_type", false).apply();
                if (!isError) {
                    remoteFinishCommand.setReceivedCommandListener(this);
                    remoteFinishCommand.sendNoTimeOut(null);
                } else {
                    if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                        showRemoteCommand.setReceivedCommandListener(this);
                        showRemoteCommand.sendNoTimeOut(new byte[]{0});
                    }
                }
            }
        } else if (pluginOpenCommand.getFucByte() == fucByte && isPlugin) {
            // The plugin info request waits 1200 ms after a successful open before it is sent.
            if (Data[0] == 1) {
                new Handler().postDelayed(() -> {
                    pluginGetInfoCommand.send();
                    pluginGetInfoCommand.setReceivedCommandListener(this);
                }, 1200);
            } else {
                showPluginErrorDialog(getString(R.string.open_plugin_power_fail));
            }

        } else if (pluginGetInfoCommand.getFucByte() == fucByte && isPlugin) {
            if (Data[0] == 1) {
                // Both link modes answer a successful info reply with an empty clear command.
                if (remoteControlEntity.getDLinkMode() == 0) {
                    pluginClearCommand.send(new byte[]{});
                    pluginClearCommand.setReceivedCommandListener(this);
                } else {
                    pluginClearCommand.send(new byte[]{});
                    pluginClearCommand.setReceivedCommandListener(this);
                }
            } else {
                showPluginErrorDialog(getString(R.string.get_plugin_fail));
            }

        } else if (pluginClearCommand.getFucByte() == fucByte && isPlugin) {
            if (Data[0] == 1) {
                // Link mode 0 clears twice: the first successful clear sends another clear and
                // turns isFirst off, and only the second one downloads. Other link modes download
                // after one clear.
                if (remoteControlEntity.getDLinkMode() == 0) {
                    if (isFirst) {
                        isFirst = false;
                        pluginClearCommand.send(new byte[]{});
                        pluginClearCommand.setReceivedCommandListener(this);
                    } else {
                        downPluinFile();
                    }
                } else {
                    downPluinFile();
                }
            } else {
                showPluginErrorDialog(getString(R.string.clear_plugin_fail));
            }

        } else if (pluginSendDateCommand.getFucByte() == fucByte && isPlugin) {
            // Each acknowledged plugin frame sends the next one until location reaches lengthNum,
            // then the plugin is closed.
            if (Data[0] == 1) {
                if (location < lengthNum) {
                    location++;
                    sendPluginDate(location);
                } else {
                    pluginCloseCommand.send();
                    pluginCloseCommand.setReceivedCommandListener(this);
                }
            } else {
                showPluginErrorDialog(getString(R.string.send_plugin_fail));
            }

        } else if (pluginCloseCommand.getFucByte() == fucByte && isPlugin) {
            // A successful close resets isFirst and isPlugin, so the next run starts with the
            // double clear and regular routing.
            if (Data[0] == 1) {
                isFirst = true;
                isPlugin = false;
                showFinishDialog(getString(R.string.create_success));
            } else {
                showPluginErrorDialog(getString(R.string.close_plugin_fail));
            }
        }
    }


    /**
     * 下载模拟钥匙文件
     */
    private void downPluinFile() {
        // Picks the same rotating file index as downFile, then rewrites the URL for the plugin
        // variant: every ".bin" becomes "_plugin.bin" and every "file" becomes "filePlugin", so
        // ".../file/a.bin" turns into ".../filePlugin/a_plugin.bin".
        if (fileEntities == null || fileEntities.size() == 0) {
            return;
        }

        int index = 0;
        if (fileEntities.size() > 1) {
            // With several files, each run moves to the next one and stores the choice; with 3
            // files and noteRecord 2, the index wraps to 0. With a single file, index 0 is used
            // and noteRecord is left alone.
            index = remoteControlEntity.getNoteRecord() + 1;
            if (index >= fileEntities.size()) {
                index = 0;
            }
            remoteControlEntity.setNoteRecord(index);
            GreenDaoManager.getInstance(getApplication()).getDaoSession().getRemoteControlEntityDao().insertOrReplace(remoteControlEntity);
        }
        String url = remoteControlEntity.getRj_dFileUrl().get(index).getUrl();
        url = url.replace(".bin", "_plugin.bin");
        url = url.replace("file", "filePlugin");
        DownloadUtil.getInstance().download(url, SystemConstants.remoteTemp, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                handFilePluginContent(FileUtils.getByte(new File(path)));
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                // If the download fails, it asks the server for the record. Error code 501 gives
                // content that stringToByte converts to bytes and feeds into the same handler;
                // anything else shows the retry dialog.
                JMDHttpClient.getRemoteById(remoteControlEntity.getId(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 501) {
                            String contentData = response.getContentData().toString();
                            byte[] values = HandleBluetoothDateConstants.stringToByte(contentData);
                            handFilePluginContent(values);
                        } else {
                            showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                        }

                    }

                    @Override
                    public void onError(Exception elementError) {
                        showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));

                    }

                    @Override
                    public void onFail(JMDResponse failResponse) {
                        showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                    }
                });
            }
        });
    }

    //处理文件读入的内容
    private void handFilePluginContent(byte[] values) {
        // Drops the last two bytes and splits the rest into 937-byte frames with integer division.
        // For example, 9372 bytes leave 9370, which gives lengthNum 10.
        location = 1;
        contents = Arrays.copyOfRange(values, 0, values.length - 2);
        lengthNum = contents.length / 937;
        sendPluginDate(location);
    }

    //一次发送数据
    private void sendPluginDate(int num) {
        // Progress is num / lengthNum as a percentage, rounded half up to one decimal (rounding
        // mode 4), so frame 3 of 7 shows 42.9%.
        double second = new BigDecimal((float) num / (float) lengthNum * 100f).setScale(1, 4).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + second + "%");
        pluginSendDateCommand.setReceivedCommandListener(this);
        // Frame num covers bytes (num - 1) * 937 up to num * 937 of contents; sendNoHandle is used
        // for plugin frames.
        pluginSendDateCommand.sendNoHandle(Arrays.copyOfRange(contents, (num - 1) * 937, num * 937));
    }

    //分包发送数据
    private void sendReceived(int num) {
        // KD packets are 517 bytes: byte 0 is 0 for a middle packet and 1 for the last, bytes 1 to
        // 3 are zero, byte 4 holds num cast to a byte, and up to 512 data bytes follow from byte
        // 5.
        if (remoteControlEntity.getdDistinguish() == 0) {
            byte[] d = new byte[517];
            if (num < lengthNum) {
                d[0] = 0x00;
                for (int i = 0; i < 512; i++) {
                    d[i + 5] = contents[(num - 1) * 512 + i];
                }
            } else {
                // The last packet copies whatever remains from (num - 1) * 512, so with 1200
                // bytes, packet 3 carries 176 data bytes and the rest of d stays zero.
                d[0] = 0x01;
                byte[] last = Arrays.copyOfRange(contents, (num - 1) * 512, contents.length);
                for (int i = 0; i < last.length; i++) {
                    d[i + 5] = last[i];
                }
            }
            d[1] = 0x00;
            d[2] = 0x00;
            d[3] = 0x00;
            d[4] = (byte) num;

            // KD progress rises by 12.5 points per packet.
            sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + num * 12.5 + "%");
            sendDateCommand.send(d);
            sendDateCommand.setReceivedCommandListener(this);
        } else {
            // Non-KD data goes out as whole frames of DATE_SIZE + 37 bytes with the same
            // one-decimal percentage as the plugin path.
            double second = new BigDecimal((float) num / (float) lengthNum * 100f).setScale(1, 4).doubleValue();
            sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + second + "%");
            sendDateCommand.setReceivedCommandListener(this);
            sendDateCommand.sendNoHandle(Arrays.copyOfRange(contents, (num - 1) * (DATE_SIZE + 37), num * (DATE_SIZE + 37)));

        }
    }


    @Override
    public void receivedFail(byte fucByte, String msg) {
        // In plugin mode, a CRC error message is replaced by the phone_far_tip text, and any
        // failure goes through the plugin error dialog, which also closes the plugin. Regular mode
        // uses the normal error dialog.
        if (isPlugin) {
            if (!msg.equals(getString(R.string.crc_check_error))) {
                showPluginErrorDialog(msg);
            } else {
                showPluginErrorDialog(getString(R.string.phone_far_tip));
            }
        } else {
            showErrorDialog(msg);
        }
    }

    @Override
    public void bluetoothDisconnected(byte fucByte) {
        // A lost link closes the progress dialog and resets the flow flags and send_type, so a new
        // run starts from the regular state.
        sweetAlertDialog.dismiss();
        isPlaintext = false;
        isFirst = true;
        isPlugin = false;
        SharedPreferences sp = getApplicationContext().getSharedPreferences("send_type",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("send_type", false).apply();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the active command on both link servers and resets send_type when the screen goes
        // away.
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
        SharedPreferences sp = getApplicationContext().getSharedPreferences("send_type",
                Context.MODE_PRIVATE);
        sp.edit().putBoolean("send_type", false).apply();

    }

    @OnClick({R.id.creat_control, R.id.fab, R.id.llFeedAdvise, R.id.phone, R.id.tv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The create button starts the permission check, which leads to downRemote.
            case R.id.creat_control:
                checkPermission();
                break;
            case R.id.fab:
                startActivity(AfterSaleActivity.class);
                break;
            case R.id.llFeedAdvise:
            case R.id.ll_feed_advise: // the row the binding listens on
                Intent intent = new Intent(this, FeedAdviseActivity.class);
                intent.putExtra("remoteControlEntity", remoteControlEntity);
                intent.putExtra("carBrandEntity", carBrandEntity);
                startActivity(intent);
                break;
            // Both language branches open the dialer with the same empty number URI.
            case R.id.phone:

                if (SharedPreferencesUtils.getLanguage().contains("")) {
                    Intent intentPone = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("");
                    intentPone.setData(data);
                    startActivity(intentPone);
                } else {
                    Intent intentPone = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("");
                    intentPone.setData(data);
                    startActivity(intentPone);
                }

                break;
            case R.id.tv_video:
                // Without a video URL, a fixed web page is opened instead.
                if (remoteControlEntity.getVideoUrl() == null || remoteControlEntity.getVideoUrl().equals("")) {
                    WebActivity.startAction(this, "https://m.youku.com/video/id_XNDEzMzAxODk0MA==.html?firsttime=0&source=&sharetype=secondtime", false);
                } else {
                    WebActivity.startAction(mContext, remoteControlEntity.getVideoUrl(), false);
                }
                break;
        }
    }

    /**
     * 下载整个遥控的代码文件
     */
    private void downFile() {
        // Uses the same rotating file index as the plugin download. Logins other than admin report
        // the chosen index and record id to the server on a separate thread.
        if (fileEntities == null || fileEntities.size() == 0) {
            return;
        }
        int index = 0;
        if (fileEntities.size() > 1) {
            index = remoteControlEntity.getNoteRecord() + 1;
            if (index >= fileEntities.size()) {
                index = 0;
            }
            remoteControlEntity.setNoteRecord(index);
            GreenDaoManager.getInstance(getApplication()).getDaoSession().getRemoteControlEntityDao().insertOrReplace(remoteControlEntity);
        }

        int finalIndex = index;
        if (!SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            new Thread(() -> JMDHttpClient.uploadRemoteInfo(SharedPreferencesUtils.getLoginPreferences("uuid"), finalIndex, remoteControlEntity.getId(), null)).start();
        }


        String url = remoteControlEntity.getRj_dFileUrl().get(index).getUrl();
        DownloadUtil.getInstance().download(url, SystemConstants.remoteTemp, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                contents = FileUtils.getByte(new File(path));
                LogUtils.e(path);
                LogUtils.e((contents == null ? "null" : contents.length) + "");
                // A file shorter than 500 bytes, or one that cannot be read, is rejected with the
                // file-error dialog before anything is sent.
                if (contents != null && contents.length >= 500) {
                    handFileContent(FileUtils.getByte(new File(path)));
                } else {
                    showErrorDialog(getString(R.string.remote_file_error));
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                JMDHttpClient.getRemoteById(remoteControlEntity.getId(), new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        // On a failed download, the record content from the server (code 501) is
                        // converted by stringToByte and used as the file.
                        if (response.getError_code() == 501) {
                            String contentData = response.getContentData().toString();
                            byte[] values = HandleBluetoothDateConstants.stringToByte(contentData);
                            handFileContent(values);
                        } else {
                            showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                        }

                    }

                    @Override
                    public void onError(Exception elementError) {
                        showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));

                    }

                    @Override
                    public void onFail(JMDResponse failResponse) {
                        showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                    }
                });
            }
        });
    }

    //处理文件读入的内容
    private void handFileContent(byte[] values) {
        // Sets the packet count for the chosen path: a 1200-byte KD file gives (1200 + 511) / 512
        // = 3, and 5085 bytes on the other path give 5085 / 1017 = 5. Translate type 0 then goes
        // out, and isPlaintext true makes its reply start packet sending.
        location = 1;
        contents = values;
        // plain (KD) remotes go in packets of 512 bytes (sendReceived), the others in frames of DATE_SIZE + 37
        lengthNum = remoteControlEntity.getdDistinguish() == 0 ? (contents.length + 511) / 512 : contents.length / (DATE_SIZE + 37);
        setTrandlateTypeCommand.send(new byte[]{0x0});
        setTrandlateTypeCommand.setReceivedCommandListener(this);
        isPlaintext = true;
    }

    private void createRemote() {
        // Clears any error left from a previous attempt before a new run starts. KD records always
        // use link model 1 and start at once; other records choose by dLinkMode, with 2 showing
        // the three-way picker.
        isError = false;
        BottomSheet.Builder builder = new BottomSheet.Builder(mContext, R.style.BottomSheet_StyleDialog);
        if (remoteControlEntity.getdDistinguish() == 0) {
            linkModel = 1;
            startCreateRemote();
        } else {
            if (remoteControlEntity.getdLinkMode() == 2) {
                showSelectLink();
            } else if (remoteControlEntity.getdLinkMode() == 1) {
                // A Wi-Fi-only record fixes linkModel 4 before the sheet opens. The sheet offers
                // Wi-Fi or the plugin route, with the menu chosen by whether a BabyMini1 is
                // connected.
                linkModel = 4;
                if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                    builder.sheet(R.menu.wifi_modle);
                } else {
                    builder.sheet(R.menu.minibaby_wifi);
                }
                builder.grid().title(R.string.select_link_model).listener((dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case R.id.wifi:
                            startCreateRemote();
                            break;
                        case R.id.simulation:
                            startPluginRemote();
                            isPlugin = true;
                            break;
                    }
                }).show();
            } else {
                // A wired-only record fixes linkModel 3 and offers the wired or plugin route in
                // the same way.
                linkModel = 3;
                if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                    builder.sheet(R.menu.connect_model);
                } else {
                    builder.sheet(R.menu.mini_wired);
                }
                builder.grid().title(R.string.select_link_model).listener((dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case R.id.connect:
                            startCreateRemote();
                            break;
                        case R.id.simulation:
                            startPluginRemote();
                            isPlugin = true;
                            break;
                    }
                }).show();
            }
        }
    }

    //选择连接发送方式
    private void showSelectLink() {
        // In the three-way picker, Wi-Fi sets linkModel 4, wired sets 2, and simulation starts the
        // plugin chain and then sets isPlugin so the replies reach the plugin branches.
        BottomSheet.Builder builder = new BottomSheet.Builder(mContext, R.style.BottomSheet_StyleDialog);
        if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
            builder.sheet(R.menu.gank_bottomsheet);
        } else {
            builder.sheet(R.menu.mini_connect);
        }
        builder.grid().title(getString(R.string.select_link_model)).listener((dialog, which) -> {
            dialog.dismiss();
            switch (which) {
                case R.id.wifi:
                    linkModel = 4;
                    startCreateRemote();
                    break;
                case R.id.connect:
                    linkModel = 2;
                    startCreateRemote();
                    break;
                case R.id.simulation:
                    startPluginRemote();
                    isPlugin = true;
                    break;
            }
        }).show();
    }

    /**
     * 开始模拟钥匙编程
     */
    private void startPluginRemote() {
        // Opens a non-cancelable progress dialog that later steps retitle with percentages or
        // errors, then powers the plugin on.
        startProgressDialog(R.string.preparing_data, false);
        sweetAlertDialog.setCancelable(false);
        pluginOpenCommand.send();
        pluginOpenCommand.setReceivedCommandListener(this);
    }

    /**
     * 开始常规遥控编程
     */
    private void startCreateRemote() {
        // Opens the shared non-cancelable progress dialog, then selects the transmit channel: 1
        // when OTG is running, 0 for Bluetooth.
        startProgressDialog(R.string.preparing_data, false);
        sweetAlertDialog.setCancelable(false);
        if (OtgServer.getInstance().isRunning) {
            selectTransmitCommand.send(new byte[]{1});
            selectTransmitCommand.setReceivedCommandListener(this);
        } else {
            selectTransmitCommand.send(new byte[]{0});
            selectTransmitCommand.setReceivedCommandListener(this);
        }
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        // Before showing the error, it puts the device back: KD records switch the show mode off,
        // and other records mark isError and send translate type 1, so that reply skips
        // remoteFinishCommand.
        if (remoteControlEntity.getdDistinguish() == 0) {
            if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                showRemoteCommand.setReceivedCommandListener(this);
                showRemoteCommand.send(new byte[]{0});
            }
        } else {
            isError = true;
            setTrandlateTypeCommand.setReceivedCommandListener(this);
            setTrandlateTypeCommand.send(new byte[]{0x1});
            isPlaintext = false;
        }
        // Turns the progress dialog into an error dialog whose retry clears isError and reruns
        // createRemote from the link choice.
        sweetAlertDialog.setTitleText(errorMsg).setConfirmText(getString(R.string.re_todo))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    isError = false;
                    createRemote();
                }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Resets the plugin flags and sends a close before showing the error. Retry sets isPlugin back
     * to true and restarts from the plugin open step.
     */
    public void showPluginErrorDialog(String errorMsg) {
        isFirst = true;
        isPlugin = false;
        pluginCloseCommand.send();
        sweetAlertDialog.setTitleText(errorMsg).setConfirmText(getString(R.string.re_todo))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    isError = false;
                    isPlugin = true;
                    startPluginRemote();
                }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_control_detail;
    }
}
