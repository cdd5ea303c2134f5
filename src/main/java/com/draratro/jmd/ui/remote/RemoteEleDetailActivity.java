/*
 * Shows the details of one remote-control record received through the intent, and writes a
 * downloaded data file into a connected device one chunk at a time. The activity registers itself
 * as the listener for every command it sends, and each reply returns through receivedSuccess. That
 * method dispatches on the function byte and the isPlugin flag to send the next step, so the
 * transfer runs as a chain of send and reply steps. The standard chain is transmit selection, an
 * optional show-remote step, recovery selection, download, translate type 0x00, data chunks,
 * translate type 0x01, finish, and a server submit. The plugin chain is open, info, clear,
 * download, plugin chunks and close. The fields location, lengthNum and contents hold the current
 * file and chunk position, and isPlaintext, isError and isFirst decide which branch a reply takes.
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
import com.draratro.common.base.BaseActivity;
import com.draratro.common.basebean.JMDResponse;
import com.clj.fastble.baserx.RxBus;
import com.draratro.common.commonutils.FileUtils;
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
 * Implements ReceivedCommandListener so that command replies, failures and disconnects from both
 * transfer paths arrive in this one activity.
 */
public class RemoteEleDetailActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    @BindView(R.id.llFeedAdvise)
    LinearLayout llFeedAdvise;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.video_line)
    View video_line;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Looked up by brand id in initView and passed on to the feedback screen together with the
     * remote record.
     */
    CarBrandEntity carBrandEntity;
    @BindView(R.id.tv_chip)
    TextView tvChip;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img_tip)
    ImageView imgTip;
    @BindView(R.id.ll_tip)
    RelativeLayout llTip;
    @BindView(R.id.tv_des)
    ExpandableTextView tv_des;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_pinlv)
    TextView tvPinlv;
    @BindView(R.id.tv_ziji_type)
    TextView tvZijiType;
    @BindView(R.id.car_type)
    TextView carType;

    @BindView(R.id.img_control)
    ImageView imgControl;
    @BindView(R.id.rc_scroll)
    ScrollView rcScroll;
    @BindView(R.id.tv_advise)
    TextView tv_advise;
    @BindView(R.id.tv_advise_name)
    TextView tv_advise_name;
    @BindView(R.id.tv_advise_time)
    TextView tv_advise_time;
    @BindView(R.id.tv_advise_content)
    TextView tv_advise_content;
    @BindView(R.id.rl_advise)
    RelativeLayout rl_advise;
    @BindView(R.id.comfirm)
    Button comfirm;
    @BindView(R.id.creat_control)
    Button creat_control;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_key_billet)
    TextView tv_key_billet;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_fccid)
    TextView tv_fccid;
    /**
     * Read from the intent extra in initView and used as if non-null by almost every method,
     * including the file rotation that persists it back to the database.
     */
    RemoteControlEntity remoteControlEntity;

    /**
     * Each command object is created once per activity and reused; receivedSuccess compares its
     * function byte against each incoming reply to tell which step answered.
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

    /**
     * Set to 5 by createRemote; sent as the single payload byte of the recovery-selection command,
     * and on completion 5 selects the wifi success text instead of the generic one.
     */
    private int linkModel;


    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_ele_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.remote_ele);
        // Keeps the screen on for as long as this activity is in front, which covers the whole
        // chunked transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        remoteControlEntity = getIntent().getParcelableExtra("remoteControlEntity");
        // Cached here so that downFile and downPluinFile can choose a file without reading the
        // entity again.
        fileEntities = remoteControlEntity.getRj_dFileUrl();
        //查询品牌
        QueryBuilder<CarBrandEntity> entityQueryBuilder = GreenDaoManager.getInstance(mContext).getDaoSession().getCarBrandEntityDao().queryBuilder();
        entityQueryBuilder.where(CarBrandEntityDao.Properties.Id.eq(remoteControlEntity.getdBrandId()));
        // GreenDAO unique() returns null when no brand row matches, and the next line dereferences
        // the result, so the brand must already be stored locally.
        carBrandEntity = entityQueryBuilder.unique();

        carType.setText(StringUtils.isEmpty(carBrandEntity.getDName()) ? getString(R.string.no_something) : carBrandEntity.getDName());

        name.setText(StringUtils.isEmpty(remoteControlEntity.getdName()) ? getString(R.string.no_something) : remoteControlEntity.getdName());

        tv_des.setText(StringUtils.isEmpty(remoteControlEntity.getdDes()) ? getString(R.string.no_something) : remoteControlEntity.getdDes());

        tvModel.setText(StringUtils.isEmpty(remoteControlEntity.getdMode()) ? getString(R.string.no_something) : remoteControlEntity.getdMode());
        tvZijiType.setText(remoteControlEntity.getdMachineType().equals("") ? getString(R.string.have_not_machine) : remoteControlEntity.getdMachineType());
        tvPinlv.setText(remoteControlEntity.getdRate() + "");
        // The update time is parsed as epoch milliseconds; any parse or format failure is
        // swallowed and leaves tvTime at its layout value.
        try {
            tvTime.setText(TimeUtil.getStringByFormat(Long.parseLong(remoteControlEntity.getdUpdateTime())));
        } catch (Exception e) {
        }
        JMDHttpClient.JMDPicasso(remoteControlEntity.getdImgurl(), imgControl, R.drawable.rc_image_error);

        tv_year.setText(StringUtils.isEmpty(remoteControlEntity.getdYear()) ? getString(R.string.no_something) : remoteControlEntity.getdYear());
        dynamicAddSkinEnableView(creat_control, "background", R.color.colorPrimary);
        dynamicAddSkinEnableView(tv_advise, "textColor", R.color.colorPrimary);

        video.setVisibility(View.VISIBLE);
        video_line.setVisibility(View.VISIBLE);
        tv_video.setVisibility(View.VISIBLE);
        tv_video.setText(R.string.click_to_look_video);
        // Opens the video in WebActivity only when the URL is non-null and non-empty; otherwise it
        // shows a toast instead of opening an empty page.
        tv_video.setOnClickListener(v -> {
            if (remoteControlEntity.getVideoUrl() != null && !remoteControlEntity.getVideoUrl().equals("")) {
                WebActivity.startAction(mContext, remoteControlEntity.getVideoUrl(), false);
            } else {
                showShortToast(R.string.no_video);
            }
        });
        // With no downloadable file the create button is greyed out and relabelled, because
        // downFile would return without doing anything for an empty list.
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
        // Joins the non-empty key fields with a backslash. For example, key0 "A", an empty key1
        // and key2 "C" give "A\C"; an empty key0 with key1 "B" gives "\B", keeping the leading
        // separator.
        String keyStr = "";
        if (!StringUtils.isEmpty(remoteControlEntity.getKey0())) {
            keyStr = remoteControlEntity.getKey0();
        }
        if (!StringUtils.isEmpty(remoteControlEntity.getKey1())) {
            keyStr = keyStr + "\\" + remoteControlEntity.getKey1();
        }
        if (!StringUtils.isEmpty(remoteControlEntity.getKey2())) {
            keyStr = keyStr + "\\" + remoteControlEntity.getKey2();
        }
        if (keyStr.equals("")) {
            tv_key_billet.setText(getString(R.string.no_something));
        } else if (SharedPreferencesUtils.getLanguage().contains("")) {
            tv_key_billet.setText(keyStr);
        } else {
            tv_key_billet.setText(getString(R.string.no_something));
        }
        // Fires an asynchronous request; the advice count and the newest entry are filled in later
        // by its callback.
        getRemoteAdviseCount();
        tv_advise.setOnClickListener(v -> {
            // The advice page URL is the server ip plus remoteUrl, the remote id and the current
            // language as the lang query parameter.
            WebActivity.startAction(mContext, JMDHttpClient.ip + JMDHttpClient.remoteUrl + remoteControlEntity.getId() + "&lang=" + SharedPreferencesUtils.getLanguage(), true);
        });
    }

    /**
     * 获取提意见数量
     */
    void getRemoteAdviseCount() {
        // Only a response whose error code is 501 is parsed; every other code, failure or
        // exception leaves the advice views as they are.
        JMDHttpClient.getRemoteAdviseCount(remoteControlEntity.getId(), new AbsCallback<JMDResponse>() {
            @Override
            public void onSuccess(JMDResponse response) {
                if (response.getError_code() == 501) {
                    // contentData is turned back into text, parsed as a JSON object, and its
                    // "data" field is parsed as an array of RemoteAdvise.
                    List<RemoteAdvise> remoteAdvises = JSON.parseArray(JSON.parseObject(response.getContentData().toString()).getString("data"), RemoteAdvise.class);
                    tv_advise.setText(getString(R.string.click_look_advise) + "(" + remoteAdvises.size() + ")");
                    // Only the first list entry is shown in the preview panel, and the panel stays
                    // hidden when the list is empty.
                    if (remoteAdvises.size() > 0) {
                        rl_advise.setVisibility(View.VISIBLE);
                        tv_advise_content.setText(remoteAdvises.get(0).getContent());
                        tv_advise_name.setText(remoteAdvises.get(0).getNickName());
                        tv_advise_time.setText(remoteAdvises.get(0).getTime());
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

    List<RemoteFileEntity> fileEntities;

    @Override
    public void receivedSuccess(byte fucByte, byte... datas) {
        // The device answers 0x01 when the show-remote step succeeded; only then does the chain
        // move on to recovery selection with linkModel as the payload. Any other byte stops the
        // chain silently.
        if (showRemoteCommand.getFucByte() == fucByte && !isPlugin) {
            if (datas[0] == 0x01) {
                //通知手机发数据
                selectRecoveryCommand.send(new byte[]{(byte) linkModel});
                selectRecoveryCommand.setReceivedCommandListener(this);
            }
        } else if (selectTransmitCommand.getFucByte() == fucByte && !isPlugin) {
            // After transmit selection, a device reporting isConnectBabyMini1 skips the
            // show-remote step and goes straight to recovery selection; any other device first
            // gets show-remote 0x01.
            if (BluetoothServer.getInstance().isConnectBabyMini1()) {
                //通知手机发数据
                selectRecoveryCommand.send(new byte[]{(byte) linkModel});
                selectRecoveryCommand.setReceivedCommandListener(this);
            } else {
                showRemoteCommand.send(new byte[]{0x01});
                showRemoteCommand.setReceivedCommandListener(this);
            }
        } else if (fucByte == selectRecoveryCommand.getFucByte() && !isPlugin) {
            // Recovery success resets the chunk position and starts the file download;
            // handFileContent resets location to 1 again once the file is read.
            if (datas[0] == 0x01) {
                location = 1;
                downFile();
            } else {
                showErrorDialog(getString(R.string.select_recovery_fail));
            }
        } else if (fucByte == sendDateCommand.getFucByte() && !isPlugin) {//0：没连接遥控器串口，-86：表示拆装电池，-18：发送失败，-2：内存申请失败，-1：数据长度错误
            if (datas[0] == 0x00) {//0：没连接遥控器串口
                showErrorDialog(getString(R.string.device_not_connect_remote));
            } else if (datas[0] == (byte) 0xAA) {//-86：表示拆装电池
                showErrorDialog(getString(R.string.please_put_Battery_again));
            } else if (datas[0] == (byte) 0xEE) {//-18：发送失败
                // Apart from 0x00 and 0xAA, each error reply here rewinds location to 1. A retry
                // also restarts at chunk 1 anyway, because both the recovery step and
                // handFileContent reset it.
                location = 1;
                showErrorDialog(getString(R.string.date_send_fail_please_try_todo));
            } else if (datas[0] == (byte) 0xFE) {
                location = 1;
                showErrorDialog(getString(R.string.device_application_memory_failure));
            } else if (datas[0] == (byte) 0xFF) {
                location = 1;
                showErrorDialog(getString(R.string.brush_into_data_length_error));
            } else if (datas[0] == (byte) 0xAE) {
                location = 1;
                showErrorDialog(getString(R.string.please_put_machine_or_turn_46));
            } else {
                // Any reply byte not listed above counts as an acknowledgement. With lengthNum 3,
                // the acks for chunks 1 and 2 send chunks 2 and 3, and the ack for chunk 3
                // (location equals lengthNum) ends the transfer.
                if (location < lengthNum) {
                    location++;
                    sendReceived(location);
                } else {
                    //写进系统写成功
                    Vibrator vibrator = (Vibrator) getSystemService(mContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                    if (linkModel == 5) {
                        showFinishDialog(getString(R.string.wifi_link_success_tip));
                    } else {
                        showFinishDialog(getString(R.string.create_success));
                    }
                    // isPlaintext must be false before the translate-type 0x01 reply arrives, so
                    // that its branch sends the finish command instead of restarting the chunks.
                    isPlaintext = false;
                    setTrandlateTypeCommand.setReceivedCommandListener(this);
                    setTrandlateTypeCommand.sendNoTimeOut(new byte[]{0x01});
                }
            }
        } else if (fucByte == remoteFinishCommand.getFucByte() && !isPlugin) {
            // Devices that are not BabyMini1 are sent show-remote 0x00 as soon as the finish reply
            // arrives.
            if (!BluetoothServer.getInstance().isConnectBabyMini1()) {
                showRemoteCommand.setReceivedCommandListener(this);
                showRemoteCommand.send(new byte[]{0x00});
            }
            // copyOfRange excludes its end index, so only bytes 1 to 4 of the finish reply become
            // the hex string sent to the server.
            String deviceSnString = HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(datas, 1, 5));
            if (datas[0] != 1) {
                // Bytes 5 and 6 are read as a big-endian 16-bit value and divided by 1000. For
                // example, 0x0C and 0xE4 give (12<<8)|228 = 3300, which is shown as 3.3. Byte 5 is
                // not masked, so a value of 0x80 or more comes out negative.
                int anInt = (datas[5] << 8) | (datas[6] & 0XFF);
                sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.nowV) + (anInt / 1000.0f) + "");
            }
            // Posted on RxBus under the "INTEGRAL_CHANGE" tag before the submit result is known.
            RxBus.getInstance().post("INTEGRAL_CHANGE", true);
            // Both branches send the same submit request. For admins the title gets the hex string
            // plus the server message; for others it gets a note only for error codes 9100 and
            // 9098, and failures add nothing.
            if (SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
                JMDHttpClient.submitRemote(SharedPreferencesUtils.getLoginPreferences("uuid"), deviceSnString, 1, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + deviceSnString + response.getError_msg());
                    }

                    @Override
                    public void onFail(JMDResponse response) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + deviceSnString + "");
                    }

                    @Override
                    public void onError(Exception e) {
                        sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + deviceSnString + "");
                    }
                });
            } else {
                JMDHttpClient.submitRemote(SharedPreferencesUtils.getLoginPreferences("uuid"), deviceSnString, 1, new AbsCallback<JMDResponse>() {
                    @Override
                    public void onSuccess(JMDResponse response) {
                        if (response.getError_code() == 9100) {
                            sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.has_integral_tip) + response.getContentData());
                        } else if (response.getError_code() == 9098) {
                            sweetAlertDialog.setTitleText(sweetAlertDialog.getTitleText() + "," + getString(R.string.no_integral_tip));
                        }
                    }

                    @Override
                    public void onFail(JMDResponse response) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            }
        } else if (setTrandlateTypeCommand.getFucByte() == fucByte && !isPlugin) {
            // The "send_type" preference records whether plaintext mode is on: true while chunks
            // are being written, false once mode 0x01 is confirmed.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("send_type", 0);
            // isPlaintext is true only after handFileContent has loaded a file, so this reply
            // starts the chunk loop at the current location.
            if (isPlaintext) {
                prefs.edit().putBoolean("send_type", true).apply();
                sendReceived(location);
            } else {
                prefs.edit().putBoolean("send_type", false).apply();
                // isError is set by showErrorDialog. After an error the 0x01 reply only hides the
                // remote on non-BabyMini1 devices, and the finish command is not sent.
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
        } else if (pluginOpenCommand.getFucByte() == fucByte && isPlugin) {
            if (datas[0] == 0x01) {
                // Waits 1200 ms after a successful plugin power-on before asking for plugin info.
                new Handler().postDelayed(() -> {
                    pluginGetInfoCommand.send();
                    pluginGetInfoCommand.setReceivedCommandListener(this);
                }, 1200);
            } else {
                showPluginErrorDialog(getString(R.string.open_plugin_power_fail));
            }
        } else if (pluginGetInfoCommand.getFucByte() == fucByte && isPlugin) {
            if (datas[0] == 0x01) {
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
            if (datas[0] == 0x01) {
                // With link mode 0 the clear command runs twice: the first success flips isFirst
                // and clears again, and the second success starts the download. Other link modes
                // download after a single clear.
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
            if (datas[0] == 0x01) {
                // Uses the same acknowledgement loop as the standard chain, except that only 0x01
                // counts as success and any other byte goes to the plugin error dialog.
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
            // A successful close resets isFirst and isPlugin so that the next run starts from the
            // standard chain.
            if (datas[0] == 0x01) {
                isFirst = true;
                isPlugin = false;
                showFinishDialog(getString(R.string.create_success));
            } else {
                showPluginErrorDialog(getString(R.string.close_plugin_fail));
            }
        }
    }

    /**
     * Selects which receivedSuccess branches may act; in this activity it becomes true only in the
     * plugin error dialog's retry handler.
     */
    private boolean isPlugin = false;

    private void sendPluginDate(int location) {
        // Division is done in float before scaling and is rounded half-up to one decimal. For
        // example, location 1 of 3 gives 33.333334, which is shown as 33.3%.
        BigDecimal bigDecimal = new BigDecimal((float) location / lengthNum * 100);
        double v = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + v + "%");
        pluginSendDateCommand.setReceivedCommandListener(this);
        // Plugin chunks are 937 bytes, so location 1 covers bytes 0 to 936 and location 2 covers
        // bytes 937 to 1873.
        byte[] datas = Arrays.copyOfRange(contents, (location - 1) * 937, location * 937);
        pluginSendDateCommand.sendNoHandle(datas);
    }

    /**
     * 开始下载文件
     */
    private void downPluinFile() {
        if (fileEntities == null || fileEntities.size() == 0)
            return;
        // With one file the index stays 0 and noteRecord is left unchanged; with more files the
        // saved record moves one step forward.
        int index = 0;
        if (fileEntities.size() > 1) {
            // Rotation wraps around. For example, with 3 files and noteRecord 2, ints is 3, which
            // is not less than 3, so index returns to 0.
            int ints = remoteControlEntity.getNoteRecord() + 1;
            if (ints < fileEntities.size()) {
                index = ints;
            } else {
                index = 0;
            }
            remoteControlEntity.setNoteRecord(index);
            // The chosen index is stored back in the database so that the next creation picks the
            // following file.
            GreenDaoManager.getInstance(getApplication()).getDaoSession().getRemoteControlEntityDao().insertOrReplace(remoteControlEntity);
        }
        // Non-admin users report the chosen file index to the server on a background thread, with
        // no callback.
        if (!SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            int finalIndex = index;
            new Thread(() -> JMDHttpClient.uploadRemoteInfo(SharedPreferencesUtils.getLoginPreferences("uuid"), finalIndex, remoteControlEntity.getId(), null)).start();
        }
        // String.replace changes every occurrence. For example, ".../file/a.bin" becomes
        // ".../filePlugin/a_plugin.bin", and any other "file" or ".bin" in the URL is rewritten as
        // well.
        String url = remoteControlEntity.getRj_dFileUrl().get(index).getUrl().replace(".bin", "_plugin.bin").replace("file", "filePlugin");
        String fileName = DownloadUtil.getNameFromUrl(url);
        File file = new File(SystemConstants.remoteTemp + fileName);
        // A file with the same name already in the temp folder is used directly, and nothing is
        // downloaded.
        if (file.exists()) {
            handFilePluginContent(file);
        } else {
            DownloadUtil.getInstance().download(url, SystemConstants.remoteTemp, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String url) {
                    handFilePluginContent(new File(url));
                }

                @Override
                public void onDownloading(int progress) {
                }

                @Override
                public void onDownloadFailed() {
                    showPluginErrorDialog(getString(R.string.Download_file_failed_please_check_the_network_and_click_Retry));
                }
            });
        }
    }


    private void handFilePluginContent(File file) {
        try {
            // The last two bytes of the file are dropped, and lengthNum counts only full 937-byte
            // chunks. For example, 2000 bytes leave 1998, so 2 chunks are sent and the final 124
            // bytes are not.
            location = 1;
            byte[] hex2byte = FileUtils.getByte(file);
            contents = Arrays.copyOfRange(hex2byte, 0, hex2byte.length - 2);
            lengthNum = contents.length / 937;
            // If the trimmed content is shorter than 937 bytes, lengthNum is 0. The percentage in
            // sendPluginDate then becomes Infinity and new BigDecimal throws, which lands in the
            // catch below.
            sendPluginDate(location);
        } catch (Exception e) {
            e.printStackTrace();
            // This method is also reached from the download callback, so the error dialog is
            // posted to the UI thread.
            runOnUiThread(() -> showPluginErrorDialog(getString(R.string.grant_date_exception_please_chat_server)));
        }
    }

    private void sendReceived(int location) {
        /*完成度的比例*/
        //精确某位小数
        BigDecimal bigDecimal = new BigDecimal((float) location / lengthNum * 100);
        double v = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        sweetAlertDialog.setTitleText(getString(R.string.creatting_remote) + v + "%");
        sendDateCommand.setReceivedCommandListener(this);
        // Standard chunks are DATE_SIZE + 37 = 1017 bytes, so location 2 sends bytes 1017 to 2033
        // and location is always 1-based.
        byte[] datas = Arrays.copyOfRange(contents, (location - 1) * (DATE_SIZE + 37), location * (DATE_SIZE + 37));
        sendDateCommand.sendNoHandle(datas);
    }

    @Override
    public void receivedFail(byte fucByte, String errorMsg) {
        if (isPlugin) {
            // For plugin transfers, a CRC failure message is replaced by the phone_far_tip text;
            // other messages are shown as they are.
            if (!errorMsg.equals(getString(R.string.crc_check_error))) {
                showPluginErrorDialog(errorMsg);
            } else {
                showPluginErrorDialog(getString(R.string.phone_far_tip));
            }
        } else {
            showErrorDialog(errorMsg);
        }
    }

    @Override
    public void bluetoothDisconnected(byte fucByte) {
        // A disconnect closes the progress dialog and resets every mode flag and the "send_type"
        // preference, so the next attempt starts from a clean state.
        sweetAlertDialog.dismiss();
        isPlaintext = false;
        isFirst = true;
        isPlugin = false;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("send_type", 0);
        prefs.edit().putBoolean("send_type", false).apply();
    }

    /**
     * Number of full chunks in contents; any remainder smaller than one chunk is not counted.
     */
    private int lengthNum;
    private byte[] contents;
    /**
     * Public and static, so a change here alters the standard chunk size of 1017 bytes everywhere
     * it is read.
     */
    public static int DATE_SIZE = 980;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the command reference on both servers when this listener goes away.
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("send_type", 0);
        prefs.edit().putBoolean("send_type", false).apply();
    }

    @OnClick({R.id.creat_control, R.id.llFeedAdvise, R.id.fab, R.id.phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab:
                startActivity(AfterSaleActivity.class);
                break;
            case R.id.llFeedAdvise:
                Intent intent = new Intent(this, FeedAdviseActivity.class);
                intent.putExtra("remoteControlEntity", remoteControlEntity);
                intent.putExtra("carBrandEntity", carBrandEntity);
                startActivity(intent);
                break;
            case R.id.phone:
                if (SharedPreferencesUtils.getLanguage().contains("")) {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    phoneIntent.setData(Uri.parse(""));
                    startActivity(phoneIntent);
                } else {
                    Intent phoneIntent = new Intent("android.intent.action.DIAL");
                    phoneIntent.setData(Uri.parse(""));
                    startActivity(phoneIntent);
                }
                break;
            case R.id.creat_control:
                // Creation needs either server running and a Bluetooth device whose name contains
                // "e-baby" or "DraraTro"; otherwise the click does nothing. With no server
                // running, the user is sent to the device manager instead.
                if (BluetoothServer.getInstance().isRunning || OtgServer.getInstance().isRunning) {
                    if (BluetoothServer.getInstance().device.getName().contains("e-baby") || BluetoothServer.getInstance().device.getName().contains("DraraTro")) {
                        createRemote();
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.please_select_the_connecting_device_first));
                    BuletoothManagerActivity.Action(mContext, 3);
                }
                break;
        }
    }


    private void downFile() {
        if (fileEntities == null || fileEntities.size() == 0)
            return;
        int index = 0;
        // Uses the same file rotation as downPluinFile: noteRecord plus one, wrapping to 0, and
        // persisted when there are several files.
        if (fileEntities.size() > 1) {
            int ints = remoteControlEntity.getNoteRecord() + 1;
            if (ints < fileEntities.size()) {
                index = ints;
            } else {
                index = 0;
            }
            remoteControlEntity.setNoteRecord(index);
            GreenDaoManager.getInstance(getApplication()).getDaoSession().getRemoteControlEntityDao().insertOrReplace(remoteControlEntity);
        }
        if (!SharedPreferencesUtils.getLoginPreferences("isAdmin").equals("1")) {
            int finalIndex = index;
            new Thread(() -> JMDHttpClient.uploadRemoteInfo(SharedPreferencesUtils.getLoginPreferences("uuid"), finalIndex, remoteControlEntity.getId(), null)).start();
        }

        String url = remoteControlEntity.getRj_dFileUrl().get(index).getUrl();
        String fileName = DownloadUtil.getNameFromUrl(url);
        File file = new File(SystemConstants.remoteTemp + fileName);
        if (file.exists()) {
            handFileContent(file);
        } else {
            // fileEntities was taken from getRj_dFileUrl in initView, so this is the same URL that
            // was used for the cache check.
            DownloadUtil.getInstance().download(fileEntities.get(index).getUrl(), SystemConstants.remoteTemp, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(String url) {
                    handFileContent(new File(url));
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

    private boolean isPlaintext;

    private void handFileContent(File file) {
        try {
            location = 1;
            contents = FileUtils.getByte(file);
            // The download is never trimmed here. For example, 3051 bytes give lengthNum 3 (3051 /
            // 1017), and a shorter remainder would not be sent.
            lengthNum = contents.length / (DATE_SIZE + 37);
            // Translate type 0x00 is requested first; its reply, with isPlaintext now true, starts
            // sending chunk 1 from the translate-type branch.
            setTrandlateTypeCommand.send(new byte[]{0x00});
            setTrandlateTypeCommand.setReceivedCommandListener(this);
            isPlaintext = true;
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> showErrorDialog(getString(R.string.grant_date_exception_please_chat_server)));
        }
    }

    private void createRemote() {
        // Always uses link mode 5 and then runs the standard chain from transmit selection.
        linkModel = 5;
        startCreateRemote();
    }

    /**
     * 1-based index of the chunk being sent, shared by both chains.
     */
    private int location = 1;
    /**
     * Lets link mode 0 send the plugin clear command twice; it is reset after a close, a plugin
     * error or a disconnect.
     */
    private boolean isFirst = true;

    private void startPluginRemote() {
        startProgressDialog(R.string.preparing_data, false);
        pluginOpenCommand.send();
        pluginOpenCommand.setReceivedCommandListener(this);
    }

    private void startCreateRemote() {
        //显示进度条，再发送字节选择传输途径：OTG 为 01，否则为 00
        startProgressDialog(R.string.preparing_data, false);
        // The transmit-selection reply is handled in receivedSuccess, which decides whether the
        // show-remote step is needed.
        if (OtgServer.getInstance().isRunning) {
            selectTransmitCommand.send(new byte[]{0x01});
            selectTransmitCommand.setReceivedCommandListener(this);
        } else {
            selectTransmitCommand.send(new byte[]{0x00});
            selectTransmitCommand.setReceivedCommandListener(this);
        }
    }

    @Override
    public void showErrorDialog(String title) {
        // Marks the error so that the coming translate-type 0x01 reply skips the finish command; a
        // retry clears the flag and restarts from createRemote.
        isError = true;
        setTrandlateTypeCommand.setReceivedCommandListener(this);
        setTrandlateTypeCommand.send(new byte[]{0x01});
        isPlaintext = false;
        sweetAlertDialog.setTitleText(title)
                .setConfirmText(getString(R.string.re_todo))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    isError = false;
                    createRemote();
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    public void showPluginErrorDialog(String title) {
        // Resets the plugin flags and sends the close command with no listener. Retrying sets
        // isPlugin again and restarts the chain at power-on.
        isFirst = true;
        isPlugin = false;
        pluginCloseCommand.send();
        sweetAlertDialog.setTitleText(title)
                .setConfirmText(getString(R.string.re_todo))
                .setCancelText(getString(R.string.cancel))
                .setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    isError = false;
                    isPlugin = true;
                    startPluginRemote();
                })
                .changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    /**
     * Set only by showErrorDialog and cleared by either dialog's retry; the translate-type reply
     * reads it to choose between finishing and hiding the remote.
     */
    private boolean isError = false;

}
