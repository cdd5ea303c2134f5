/*
 * Shows one smart-card remote record in detail and writes its data file to a connected device over
 * Bluetooth or OTG. initView fills the views from the parcelled RemoteControlEntity and a brand
 * row looked up locally, then fetches the advice count. Pressing the create button starts a chain
 * of command exchanges. Every reply comes back to receivedSuccess, which matches the command byte
 * and sends the next command, so each step's reply triggers the step after it. The shared fields
 * location, contents and lengthNum track the packet being streamed, while isPlugin, isPlaintext,
 * isError and isFirst decide which branch a reply takes; failures go to error dialogs whose retry
 * starts the chain again.
 */
package com.draratro.jmd.ui.remote;

import android.content.Intent;
import android.content.SharedPreferences;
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
import com.draratro.jmd.dao.CarBrandEntityDao;
import com.draratro.jmd.dao.GreenDaoManager;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.ui.main.activity.AfterSaleActivity;
import com.draratro.jmd.ui.system.WebActivity;
import com.draratro.jmd.ui.zone.widget.ExpandableTextView;
import com.draratro.jmd.utils.DownloadUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The activity registers itself as the listener on each command it sends, so device replies,
 * failures and disconnects all arrive through the three ReceivedCommandListener methods below.
 */
public class SmartCardDetailActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {


    //每包数据大小
    public static int DATE_SIZE = 940 + 40;
    @BindView(R.id.creat_control)
    Button creat_control;
    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_des)
    ExpandableTextView tv_des;
    @BindView(R.id.tv_advise)
    TextView tv_advise;
    @BindView(R.id.rl_advise)
    RelativeLayout rl_advise;
    @BindView(R.id.tv_advise_name)
    TextView tv_advise_name;
    @BindView(R.id.tv_advise_time)
    TextView tv_advise_time;
    @BindView(R.id.tv_advise_content)
    TextView tv_advise_content;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_ziji_type)
    TextView tvZijiType;
    @BindView(R.id.tv_pinlv)
    TextView tvPinlv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rc_scroll)
    ScrollView rcScroll;
    @BindView(R.id.llFeedAdvise)
    LinearLayout llFeedAdvise;
    @BindView(R.id.ll_tip)
    RelativeLayout llTip;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_year)
    TextView tv_year;
    RemoteControlEntity remoteControlEntity;
    /**
     * Each command object is reused for the life of the screen. Its getFucByte value is what
     * receivedSuccess compares against the incoming command byte to tell replies apart.
     */
    KdSendCommand sendDateCommand = new KdSendCommand();
    ShowRemoteCommand showRemoteCommand = new ShowRemoteCommand();
    SelectRecoveryCommand selectRecoveryCommand = new SelectRecoveryCommand();
    SetTrandlateTypeCommand setTrandlateTypeCommand = new SetTrandlateTypeCommand();
    RemoteFinishCommand remoteFinishCommand = new RemoteFinishCommand();
    SelectTransmitCommand selectTransmitCommand = new SelectTransmitCommand();

    /**
     * Commands of the plugin flow; receivedSuccess handles their replies only while isPlugin is
     * true.
     */
    PluginSendDateCommand pluginSendDateCommand = new PluginSendDateCommand();
    PluginClearCommand pluginClearCommand = new PluginClearCommand();
    PluginGetInfoCommand pluginGetInfoCommand = new PluginGetInfoCommand();
    PluginCloseCommand pluginCloseCommand = new PluginCloseCommand();
    PluginOpenCommand pluginOpenCommand = new PluginOpenCommand();

    /**
     * One-based index of the packet in flight. It is reset to 1 before each file is streamed and
     * after several of the device's error codes.
     */
    private int location = 1;
    /**
     * Bytes being streamed. Normal mode keeps the whole file; plugin mode drops the file's last
     * two bytes.
     */
    private byte[] contents;
    /**
     * Set right after transfer mode 0x00 is requested. When the mode reply arrives, true means
     * start streaming at packet 1 and false means take the closing branch.
     */
    private boolean isPlaintext;
    /**
     * Number of whole packets in contents, computed by integer division, so any bytes past the
     * last full packet fall outside every slice.
     */
    private int lengthNum;
    /**
     * Value sent with SelectRecoveryCommand; the shown code sets it to 6 before every run.
     */
    private int linkModel;
    /**
     * Set by showErrorDialog so the closing mode reply turns off the remote display instead of
     * sending RemoteFinishCommand. The retry button clears it.
     */
    private boolean isError = false;
    /**
     * Makes the plugin clear run twice for link mode 0: the first clear reply sends another clear,
     * and the second reply starts the download.
     */
    private boolean isFirst = true;
    /**
     * Chooses between the normal and plugin reply branches, since every branch in receivedSuccess
     * also tests this flag.
     */
    private boolean isPlugin = false;
    /**
     * Downloadable files for the record. When it is null or empty, downFile and downPluinFile
     * return without doing anything.
     */
    List<RemoteFileEntity> fileEntities;
    @BindView(R.id.tv_fccid)
    TextView tv_fccid;
    @BindView(R.id.tv_key_billet)
    TextView tv_key_billet;
    @BindView(R.id.tv_chip)
    TextView tvChip;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    CarBrandEntity carBrandEntity;
    /**
     * Runs at screen setup: fills every view from the parcelled record and the matching brand row,
     * then starts the advice request.
     */
    @Override
    public void initView() {
        // Keeps the screen on for as long as this window is shown, which covers the whole
        // transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The extra is required, since every later line dereferences remoteControlEntity.
        remoteControlEntity = getIntent().getParcelableExtra("remoteControlEntity");
        setTitle(getString(R.string.smart_card));
        // Link mode 2, link mode 1 and any other value each pick their own connection hint.
        if(remoteControlEntity.getdLinkMode()==2){
            tv_connect.setText(R.string.jmd_all_link_tip);
        }else if(remoteControlEntity.getdLinkMode()==1){
            tv_connect.setText(R.string.jmd_wifi_link_tip);
        }else{
            tv_connect.setText(R.string.jmd_line_link_tip);
        }
        // Cached so that downFile can index the same list that the note record rotates through.
        fileEntities = remoteControlEntity.getRj_dFileUrl();
        // unique() returns the single brand row whose Id matches the record's brand id, or null
        // when there is none.
        QueryBuilder<CarBrandEntity> qb = GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        qb.where(CarBrandEntityDao.Properties.Id.eq(remoteControlEntity.getdBrandId()));
        carBrandEntity = qb.unique();
        carType.setText(StringUtils.isEmpty(carBrandEntity.getDName()) ? getString(R.string.no_something) : carBrandEntity.getDName());
        name.setText(StringUtils.isEmpty(remoteControlEntity.getdName()) ? getString(R.string.no_something) : remoteControlEntity.getdName());
        tv_des.setText(StringUtils.isEmpty(remoteControlEntity.getdDes()) ? getString(R.string.no_something) : remoteControlEntity.getdDes());
        tvModel.setText(StringUtils.isEmpty(remoteControlEntity.getdMode()) ? getString(R.string.no_something) : remoteControlEntity.getdMode());
        // An empty machine type shows the no-machine text instead of a blank field.
        tvZijiType.setText(remoteControlEntity.getdMachineType().equals("") ? getString(R.string.have_not_machine) : remoteControlEntity.getdMachineType());
        tvPinlv.setText(remoteControlEntity.getdRate() + "");
        // The update time is stored as a number string and parsed to a long before formatting. A
        // value that fails to parse leaves the field unchanged and only prints the stack trace.
        try {
            tvTime.setText(TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntity.getdUpdateTime())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (SharedPreferencesUtils.getLanguage().contains("")) {
            llFeedAdvise.setVisibility(View.VISIBLE);
        }
        JMDHttpClient.JMDPicasso(remoteControlEntity.getdImgurl(), imgControl, R.drawable.rc_image_error);

       tv_year.setText(StringUtils.isEmpty(remoteControlEntity.getdYear()) ? getString(R.string.no_something) : remoteControlEntity.getdYear());
        dynamicAddSkinEnableView(creat_control,"background",R.color.colorPrimary);
        dynamicAddSkinEnableView(tv_advise,"textColor",R.color.colorPrimary);
        // With no file to write there is nothing to create, so the button is greyed out and
        // relabelled.
        if(remoteControlEntity.getRj_dFileUrl()==null||remoteControlEntity.getRj_dFileUrl().size()==0){
            creat_control.setClickable(false);
            creat_control.setBackgroundColor(getResources().getColor(R.color.gray2));
            creat_control.setText(R.string.No_support);
        }

        tvChip.setText(StringUtils.isEmpty(remoteControlEntity.getdChip()) ? getString(R.string.no_chip_type) : remoteControlEntity.getdChip());
        if(!StringUtils.isEmpty(remoteControlEntity.getFccid())){
            tv_fccid.setText(remoteControlEntity.getFccid());
        }else{
            tv_fccid.setText(getString(R.string.no_something));
        }
        // Non-empty key blanks are joined with a backslash. For example, key0 "A" and key2 "C"
        // give "A\C", and an empty key0 with key1 "B" gives "\B".
        String key="";
        if(!StringUtils.isEmpty(remoteControlEntity.getKey0())){
            key=remoteControlEntity.getKey0();
        }
        if(!StringUtils.isEmpty(remoteControlEntity.getKey1())){
            key=key+"\\"+remoteControlEntity.getKey1();
        }
        if(!StringUtils.isEmpty(remoteControlEntity.getKey2())){
            key=key+"\\"+remoteControlEntity.getKey2();
        }
        if(key.equals("")){
            tv_key_billet.setText(getString(R.string.no_something));
        }else if(SharedPreferencesUtils.getLanguage().contains("")){
            tv_key_billet.setText(key);
        }else{
            tv_key_billet.setText(getString(R.string.no_something));
        }
        // Fills in the advice count and preview asynchronously; nothing else in setup waits for
        // it.
        getRemoteAdviseCount();

        // Opens the advice page for this record id in the app's web screen, passing the current
        // language.
        tv_advise.setOnClickListener(view -> WebActivity.startAction(mContext, JMDHttpClient.ip + JMDHttpClient.remoteUrl + remoteControlEntity.getId() + "&lang=" + SharedPreferencesUtils.getLanguage(),true));
    }
    /**
     * Asks the server for this record's advice list. Only error code 501 is treated as data, and
     * onError and onFail leave the views unchanged. The payload's "data" field is parsed as an
     * array and its size is appended to the link text. The first entry fills the preview block,
     * which is made visible only when the list is non-empty.
     */
    void getRemoteAdviseCount() {
        JMDHttpClient.getRemoteAdviseCount(remoteControlEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    JSONObject jsonObject = JSON.parseObject(response.getContentData().toString());
                    String ss = jsonObject.getString("data");
                    List<RemoteAdvise> remoteAdviseEntities = JSON.parseArray(ss, RemoteAdvise.class);
                    tv_advise.setText(getString(R.string.click_look_advise) + "(" + remoteAdviseEntities.size() + ")");
                    if (remoteAdviseEntities.size() > 0) {
                        rl_advise.setVisibility(View.VISIBLE);
                        tv_advise_content.setText(remoteAdviseEntities.get(0).getContent());
                        tv_advise_name.setText(remoteAdviseEntities.get(0).getNickName());
                        tv_advise_time.setText(remoteAdviseEntities.get(0).getTime());
                    }
                }
            }

            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onFail(JMDResponse response) {

            }

        });
    }

    /**
     * Step machine for both flows. Normal flow: transmit reply, then ShowRemote(1) unless the
     * device is the mini type, then recovery selection, download, SetTrandlateType(0), packet
     * acknowledgements one by one, SetTrandlateType(1) and RemoteFinish. Plugin flow: open, info,
     * clear (twice for link mode 0), packets, close. Every handled reply reads data[0], so each
     * needs at least one data byte.
     */
    @Override
    public void receivedSuccess(byte command, byte... data) {
        // Only a ShowRemote reply of 1 moves the chain on; any other value sends nothing further.
        if (showRemoteCommand.getFucByte() == command && !isPlugin) {
            if (data[0] == 1) {
                selectRecoveryCommand.send(new byte[]{(byte)(linkModel)});
                selectRecoveryCommand.setReceivedCommandListener(this);
            }
        } else if (selectTransmitCommand.getFucByte() == command && !isPlugin) {
            if (BluetoothServer.getInstance().isConnectBabyMini1()) {
                selectRecoveryCommand.send(new byte[]{(byte)(linkModel)});
                selectRecoveryCommand.setReceivedCommandListener(this);
            } else {
                showRemoteCommand.send(new byte[]{0x01});
                showRemoteCommand.setReceivedCommandListener(this);
            }
        } else if (command == selectRecoveryCommand.getFucByte() && !isPlugin) {
            if (data[0] == 1) {
                location = 1;
                downFile();
            } else {
                showErrorDialog(getString(R.string.select_recovery_fail));
            }
        } else if (command == sendDateCommand.getFucByte() && !isPlugin) {
            if (data[0] == 0x00) {
                showErrorDialog(getString(R.string.device_not_connect_remote));
            } else if (data[0] == (byte) 0xaa) {
                showErrorDialog(getString(R.string.please_put_Battery_again));
            } else if (data[0] == (byte) 0xee) {
                location = 1;
                showErrorDialog(getString(R.string.date_send_fail_please_try_todo));
            } else if (data[0] == (byte) 0xFE) {
                location = 1;
                showErrorDialog(getString(R.string.device_application_memory_failure));
            } else if (data[0] == (byte) 0xFF) {
                location = 1;
                showErrorDialog(getString(R.string.brush_into_data_length_error));
            } else if (data[0] == (byte) 0xAE) {
                location = 1;
                showErrorDialog(getString(R.string.please_put_machine_or_turn_46));
            } else {
                // Sends the next packet until the last whole packet is acknowledged. For example,
                // with lengthNum 3 the acknowledgements for packets 1 and 2 send packets 2 and 3,
                // and the acknowledgement for packet 3 finishes the run.
                if (location < lengthNum) {
                    location = location + 1;
                    sendReceived(location);
                } else {
                    //震动200毫秒，提示生成结束
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    if (linkModel == 5) {
                        showFinishDialog(getString(R.string.wifi_link_success_tip));
                    } else {
                        showFinishDialog(getString(R.string.create_success));
                    }
                    // With isPlaintext false, the coming mode reply takes the closing branch,
                    // which sends RemoteFinishCommand as long as isError is false.
                    isPlaintext = false;
                    setTrandlateTypeCommand.setReceivedCommandListener(this);
                    setTrandlateTypeCommand.sendNoTimeOut(new byte[]{0x01});
                }
            }

        } else if (command == remoteFinishCommand.getFucByte() && !isPlugin) {
            if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                showRemoteCommand.setReceivedCommandListener(this);
                showRemoteCommand.send(new byte[]{0x00});
            }
            // Bytes 1 to 4 of the reply form the hex id that is reported to the server.
            String id = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(data, 1, 5));
            if (data[0] != 1) {
                // When the status byte is not 1, bytes 5 and 6 form a big-endian value in
                // thousandths that is shown as a voltage. For example, 0x0B and 0xB8 give 3000 /
                // 1000 = 3.0. data[5] keeps its sign, while data[6] is masked to 0..255.
                float v = (float) (((data[5]) << 8 | (data[6] & 0xFF))) / (float) 1000.0;
                sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.nowV) + v + "");
            }
            // Tells subscribers to "INTEGRAL_CHANGE" that a creation has finished.
            RxBus.getInstance().post("INTEGRAL_CHANGE", true);
            // Admin accounts get the id, plus the server message on success, appended to the
            // dialog title whatever the outcome. Other accounts see extra text only for codes 9100
            // and 9098, and 9100 also appends the returned content.
            if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
                JMDHttpClient.submitRemote(SharedPreferencesUtils.getLoginPreferences("uuid"), id, 2, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onFail(JMDResponse response) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + id + "");
                    }

                    @Override
                    public void onSuccess(JMDResponse response) {

                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + id + response.getError_msg());
                    }

                    @Override
                    public void onError(Exception e) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + id + "");
                    }


                });
            } else {
                JMDHttpClient.submitRemote(SharedPreferencesUtils.getLoginPreferences("uuid"), id, 2, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 9100) {
                            sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.has_integral_tip) + response.getContentData());
                        } else if (response.getError_code() == 9098) {
                            sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.no_integral_tip));
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onFail(JMDResponse response) {
                    }

                });
            }
        } else if (setTrandlateTypeCommand.getFucByte() == command && !isPlugin) {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("send_type", MODE_PRIVATE);
            // True here means the reply follows handFileContent, so streaming starts at the
            // current location, which is 1.
            if (isPlaintext) {
                preferences.edit().putBoolean("send_type", true).apply();
                sendReceived(location);
            } else {
                preferences.edit().putBoolean("send_type", false).apply();
                // After a normal finish the run is closed with RemoteFinishCommand. After an error
                // only the remote display is switched off, and not for a mini-type device.
                if (!isError) {
                    remoteFinishCommand.setReceivedCommandListener(this);
                    remoteFinishCommand.sendNoTimeOut(null);
                } else {
                    if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                        showRemoteCommand.setReceivedCommandListener(this);
                        showRemoteCommand.sendNoTimeOut(new byte[]{0x00});
                    }
                }
            }
        } else if (pluginOpenCommand.getFucByte() == command && isPlugin) {
            if (data[0] == 1) {
                new Handler().postDelayed(() -> {
                    pluginGetInfoCommand.send();
                    pluginGetInfoCommand.setReceivedCommandListener(this);
                }, 1200);
            } else {
                showPluginErrorDialog(getString(R.string.open_plugin_power_fail));
            }
        } else if (pluginGetInfoCommand.getFucByte() == command && isPlugin) {
            // Both link-mode branches send the same empty clear command.
            if (data[0] == 1) {
                if(remoteControlEntity.getDLinkMode()==0){
                        pluginClearCommand.send(new byte[]{});
                        pluginClearCommand.setReceivedCommandListener(this);
                }else{
                        //直接擦除内存；
                        pluginClearCommand.send(new byte[]{});
                        pluginClearCommand.setReceivedCommandListener(this);
                }
            } else {
                showPluginErrorDialog(getString(R.string.get_plugin_fail));
            }
        } else if (pluginClearCommand.getFucByte() == command && isPlugin) {
            // For link mode 0, the first successful clear sends a second one, and only that second
            // reply leads to the download. Other modes download after a single clear.
            if (data[0] == 1) {
                if(remoteControlEntity.getDLinkMode()==0){
                    if(isFirst){
                        isFirst=false;
                        pluginClearCommand.send(new byte[]{});
                        pluginClearCommand.setReceivedCommandListener(this);
                    }else{
                        downPluinFile();
                    }
                }else{
                    downPluinFile();
                }
            } else {
                showPluginErrorDialog(getString(R.string.clear_plugin_fail));
            }
        } else if (pluginSendDateCommand.getFucByte() == command && isPlugin) {
            if (data[0] == 1) {
                if (location < lengthNum) {
                    location = location + 1;
                    sendPluginDate(location);
                } else {
                    pluginCloseCommand.send();
                    pluginCloseCommand.setReceivedCommandListener(this);
                }
            } else {
                showPluginErrorDialog(getString(R.string.send_plugin_fail));
            }
        } else if (pluginCloseCommand.getFucByte() == command && isPlugin) {
            // Resetting both flags sends later replies back to the normal branches and lets a
            // later link-mode-0 run clear twice again.
            if (data[0] == 1) {
                isFirst = true;
                isPlugin = false;
                showFinishDialog(getString(R.string.create_success));
            } else {
                showPluginErrorDialog(getString(R.string.close_plugin_fail));
            }
        }
    }

    /**
     * Slices the one-based packet location into 937 bytes, so location 2 covers bytes 937 to 1873,
     * then sends it with sendNoHandle. Progress is location / lengthNum * 100 rounded half-up to
     * one decimal, so packet 2 of 3 shows 66.7.
     */
    private void sendPluginDate(int location) {
        byte[] sendBytes = Arrays.copyOfRange(contents, (location - 1) * 937, location * 937);
        double v = new BigDecimal(location / (float) lengthNum * 100).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + v + "%");
        pluginSendDateCommand.setReceivedCommandListener(this);
        pluginSendDateCommand.sendNoHandle(sendBytes);
    }

    /**
     * Picks which of the record's files to use, then loads it from the temp folder or downloads
     * it. With several files the index steps on from the stored note record and wraps: with 3
     * files, a record of 2 gives 3, which wraps to 0. The new index is saved with insertOrReplace
     * so the next run uses the following file. With one file, index 0 is used and nothing is
     * saved.
     */
    private void downPluinFile() {
        if (fileEntities == null || fileEntities.size() == 0) return;
        int positon = 0;
        if (fileEntities.size() > 1) {
            positon = remoteControlEntity.getNoteRecord() + 1;
            if (positon >= fileEntities.size()) {
                positon = 0;
            }
            remoteControlEntity.setNoteRecord(positon);

            GreenDaoManager.getInstance(getApplication()).getDaoSession().getRemoteControlEntityDao().insertOrReplace(remoteControlEntity);
        }
        // Non-admin accounts report the chosen index and record id on a background thread, and the
        // result is not used.
        if (!SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            int finalPositon = positon;
            new Thread(() -> JMDHttpClient.uploadRemoteInfo(SharedPreferencesUtils.getLoginPreferences("uuid"), finalPositon, remoteControlEntity.getId(), null)).start();
        }
        // The plugin URL comes from the normal one by replacing ".bin" with "_plugin.bin" and
        // "file" with "filePlugin". The local file name is taken from this derived URL.
        String url=remoteControlEntity.getRj_dFileUrl().get(positon).getUrl().replace(".bin","_plugin.bin").replace("file","filePlugin");
        File file = new File(SystemConstants.remoteTemp + DownloadUtil.getNameFromUrl(url));
        if (file.exists()) {
            handFilePluginContent(file);
        } else {
            DownloadUtil.getInstance().download(url, SystemConstants.remoteTemp,
                    new DownloadUtil.OnDownloadListener() {

                        @Override
                        public void onDownloadSuccess(String path) {
                            File file = new File(path);
                            handFilePluginContent(file);
                        }

                        @Override
                        public void onDownloading(int progress) {
                        }

                        // A failed download goes to the plugin error dialog, whose retry restarts
                        // from power-on.
                        @Override
                        public void onDownloadFailed() {
                            showPluginErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                        }
                    });
        }
    }
    /**
     * Reads the file, drops its last two bytes and starts streaming at packet 1. For example, 2813
     * bytes leave 2811, and 2811 / 937 gives 3 packets. A read failure posts the error dialog to
     * the UI thread.
     */
    private void handFilePluginContent(File file) {
        try {
            location=1;
            byte[] bytes = FileUtils.getByte(file);
            contents = Arrays.copyOfRange(bytes, 0, bytes.length - 2);
            lengthNum = contents.length / 937;
            sendPluginDate(location);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                showPluginErrorDialog(getString(R.string.grant_date_exception_please_chat_server));
            });
        }
    }

    /**
     * Slices the one-based packet location into DATE_SIZE + 37 = 1017 bytes, so location 2 covers
     * bytes 1017 to 2033. The slice is logged as hex and then sent. The progress title uses the
     * same rounding as sendPluginDate.
     */
    private void sendReceived(int location) {
        double v = new BigDecimal(location / (float) lengthNum * 100).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + v + "%");
        sendDateCommand.setReceivedCommandListener(this);
        LogUtils.e("发送加密前数据", HandleBluetoothDateConstants.getHexString(Arrays.copyOfRange(contents, (location - 1) * (DATE_SIZE + 37), location * (DATE_SIZE + 37))));
        sendDateCommand.sendNoHandle(Arrays.copyOfRange(contents, (location - 1) * (DATE_SIZE + 37), location * (DATE_SIZE + 37)));
    }

    /**
     * In the plugin flow a CRC failure is shown as a distance hint, and other messages are shown
     * as they are. Normal-flow failures go through showErrorDialog, which also switches the
     * device's transfer mode back.
     */
    @Override
    public void receivedFail(byte command, String msg) {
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

    /**
     * Dismisses the dialog, resets every flow flag so the next run starts fresh, and stores
     * send_type as false.
     */
    @Override
    public void bluetoothDisconnected(byte command) {
        sweetAlertDialog.dismiss();
        isPlaintext = false;
        isFirst = true;
        isPlugin=false;
        getApplicationContext().getSharedPreferences("send_type", MODE_PRIVATE).edit().putBoolean("send_type", false).apply();
    }

    /**
     * Drops both servers' abstractCommand references and stores send_type as false.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
        getApplicationContext().getSharedPreferences("send_type", MODE_PRIVATE).edit().putBoolean("send_type", false).apply();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_control_detail;
    }

    /**
     * Creation needs a running server. With none, a toast is shown and the device manager opens. A
     * Bluetooth device whose name has one of two markers, or a running OTG link, starts creation;
     * any other device sends the user to the manager.
     */
    @OnClick({R.id.creat_control, R.id.phone,R.id.llFeedAdvise,R.id.fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                startActivity(AfterSaleActivity.class);
                break;
            case R.id.creat_control:
                if (!BluetoothServer.getInstance().isRunning && !OtgServer.getInstance().isRunning) {
                    ToastUtils.showShort(getString(R.string.please_select_the_connecting_device_first));
                    BuletoothManagerActivity.Action(mContext, 4);
                } else if (BluetoothServer.getInstance().device.getName().contains("DraraTro")
                        || BluetoothServer.getInstance().device.getName().contains("e-baby")
                        ) {
                    createRemote();
                } else if (OtgServer.getInstance().isRunning) {
                    createRemote();
                } else {
                    ToastUtils.showShort(R.string.no_draratro_please_connect_draratro);
                    BuletoothManagerActivity.Action(mContext, 4);
                }
                break;
            case R.id.llFeedAdvise:
                // Passes both the record and its brand on to the feedback screen.
                Intent intent = new Intent(this, FeedAdviseActivity.class);
                intent.putExtra("remoteControlEntity", remoteControlEntity);
                intent.putExtra("carBrandEntity", carBrandEntity);
                startActivity(intent);
                break;
            case R.id.phone:
                if (SharedPreferencesUtils.getLanguage().contains("")) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse(""));
                    startActivity(dialIntent);
                } else {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse(""));
                    startActivity(dialIntent);
                }
                break;
        }
    }

    /**
     * Same file choice and index rotation as downPluinFile, but using the record's normal file
     * URL, then hands the bytes to handFileContent.
     */
    private void downFile() {
        if (fileEntities == null || fileEntities.size() == 0) return;
        int positon = 0;
        if (fileEntities.size() > 1) {
            positon = remoteControlEntity.getNoteRecord() + 1;
            if (positon >= fileEntities.size()) {
                positon = 0;
            }
            remoteControlEntity.setNoteRecord(positon);
            GreenDaoManager.getInstance(getApplication()).getDaoSession().getRemoteControlEntityDao().insertOrReplace(remoteControlEntity);
        }
        if (!SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            int finalPositon = positon;
            new Thread(() -> JMDHttpClient.uploadRemoteInfo(SharedPreferencesUtils.getLoginPreferences("uuid"), finalPositon, remoteControlEntity.getId(), null)).start();
        }
        File file = new File(SystemConstants.remoteTemp + DownloadUtil.getNameFromUrl(remoteControlEntity.getRj_dFileUrl().get(positon).getUrl()));
        if (file.exists()) {
            handFileContent(file);
        } else {
            DownloadUtil.getInstance().download(fileEntities.get(positon).getUrl(), SystemConstants.remoteTemp,
                    new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(String path) {
                            File file = new File(path);
                            handFileContent(file);
                        }

                        @Override
                        public void onDownloading(int progress) {
                        }

                        @Override
                        public void onDownloadFailed() {
                            showErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                        }
                    });
        }
    }

    /**
     * Loads the whole file and counts whole 1017-byte packets, so 5100 bytes give 5 packets. It
     * then asks the device for transfer mode 0x00; that reply sees isPlaintext as true and sends
     * packet 1.
     */
    private void handFileContent(File file) {
        try {
            location = 1;
            byte[] bytes = FileUtils.getByte(file);
            contents = bytes;
            lengthNum = contents.length / (DATE_SIZE + 37);
            setTrandlateTypeCommand.send(new byte[]{0x00});
            setTrandlateTypeCommand.setReceivedCommandListener(this);
            isPlaintext = true;
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                showErrorDialog(getString(R.string.grant_date_exception_please_chat_server));
            });
        }
    }

    /**
     * Every run started from the create button or a retry uses link model 6 and the normal flow.
     */
    private void createRemote() {
        linkModel = 6;
            startCreateRemote();
    }
    /**
     * Bottom sheet for choosing the normal flow or the plugin flow. The plugin choice is refused
     * with a toast when the device is the mini type.
     */
    private void showSelectLink() {
        new BottomSheet.Builder(mContext, R.style.BottomSheet_StyleDialog).sheet(R.menu.wifi_modle).grid().title(getString(R.string.select_link_model))
                .listener((dialog, which) -> {
                    dialog.dismiss();
                    switch (which) {
                        case R.id.wifi:
                                linkModel = 6;
                                startCreateRemote();
                            break;
                        case R.id.simulation:
                            if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                                linkModel = 6;
                                startPluginRemote();
                                isPlugin = true;
                            } else {
                                showShortToast("云小宝暂不支持大腿神器模拟");
                            }
                            break;
                    }
                }).show();
    }

    /**
     * Shows the preparing dialog and powers on the plugin; the chain continues when its reply
     * reaches receivedSuccess.
     */
    private void startPluginRemote() {
        startProgressDialog(R.string.preparing_data, false);
        pluginOpenCommand.send();
        pluginOpenCommand.setReceivedCommandListener(this);
    }

    /**
     * The transmit selector byte is 1 for an OTG link and 0 otherwise.
     */
    private void startCreateRemote() {
        startProgressDialog(R.string.preparing_data, false);
        if (OtgServer.getInstance().isRunning) {
            selectTransmitCommand.send(new byte[]{1});
            selectTransmitCommand.setReceivedCommandListener(this);
        } else {
            selectTransmitCommand.send(new byte[]{0});
            selectTransmitCommand.setReceivedCommandListener(this);
        }
    }

    /**
     * Marks the run as failed and requests transfer mode 0x01, so that reply only switches the
     * remote display off. Retry clears isError and starts a new normal run. The dialog switches to
     * error style with retry and cancel buttons.
     */
    @Override
    public void showErrorDialog(final String content) {
        isError = true;
        setTrandlateTypeCommand.setReceivedCommandListener(this);
        setTrandlateTypeCommand.send(new byte[]{0x01});
        isPlaintext = false;
        sweetAlertDialog.setTitleText(content).setConfirmText(getString(R.string.re_todo)).setCancelText(getString(R.string.cancel)).
                setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    isError = false;
                    createRemote();
                }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Resets the plugin state and closes the plugin before showing the error. Because isPlugin is
     * now false, a reply to this close matches no branch in receivedSuccess. Retry sets isPlugin
     * again and restarts from power-on.
     */
    public void showPluginErrorDialog(final String content) {
        isFirst = true;
        isPlugin = false;
        pluginCloseCommand.send();
        sweetAlertDialog.setTitleText(content).setConfirmText(getString(R.string.re_todo)).setCancelText(getString(R.string.cancel)).
                setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    isError = false;
                    isPlugin = true;
                    startPluginRemote();
                }).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }
}
