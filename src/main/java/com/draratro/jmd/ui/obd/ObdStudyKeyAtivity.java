package com.draratro.jmd.ui.obd;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.FileUtils;
import com.draratro.common.commonutils.ToastUtils;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.SweetAlert.PromptDialog;
import com.draratro.jmd.bluetooth.BluetoothConnection;
import com.draratro.jmd.bluetooth.ObdPacketUtils;
import com.draratro.jmd.ui.bluetooth.BuletoothManagerActivity;
import com.draratro.jmd.ui.system.FileChooserActivity;
import com.draratro.jmd.widget.ClearEditText;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yuyh.library.imgsel.R;

import java.io.File;
import java.util.Arrays;

/**
 * Screen that loads a data file, shows eight 4-byte keys taken from it, and sends a study-key
 * command to a connected JMD-OBD device over Bluetooth.
 */
@NBSInstrumented
public class ObdStudyKeyAtivity extends BaseActivity {

    @BindView(R.id.bt_choose_file)
    TextView bt_choose_file;
    @BindView(R.id.tv_file)
    TextView tvFile;
    @BindView(R.id.tv_key1)
    TextView tvKey1;
    @BindView(R.id.tv_key2)
    TextView tvKey2;
    @BindView(R.id.tv_key3)
    TextView tvKey3;
    @BindView(R.id.tv_key4)
    TextView tvKey4;
    @BindView(R.id.tv_key5)
    TextView tvKey5;
    @BindView(R.id.tv_key6)
    TextView tvKey6;
    @BindView(R.id.tv_key7)
    TextView tvKey7;
    @BindView(R.id.tv_key8)
    TextView tvKey8;
    @BindView(R.id.tv_key_num)
    ClearEditText tvKeyNum;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.bt_study)
    TextView btStudy;
    @BindView(R.id.ll_file)
    LinearLayout ll_file;
    @BindView(R.id.ll_key_num)
    LinearLayout ll_key_num;
    @BindView(R.id.ll_key)
    LinearLayout ll_key;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private File dataFile;
    private byte[] dataBytes;

    @Override
    public void initView() {
        setTitle(R.string.study_key);

        // The button backgrounds are registered with the skin system so they follow theme changes.
        dynamicAddSkinEnableView(btStudy, "background", 2131230855);
        dynamicAddSkinEnableView(bt_choose_file, "background", 2131230855);

        //事件
        mRxManager.on("obd", new ObdStudyKeyEventListener(ObdStudyKeyAtivity.this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled. The chooser returns the chosen path in the
        // "SELECT_FILE" extra.
        if (resultCode == RESULT_OK) {
            String select_file = data.getStringExtra("SELECT_FILE");

            dataFile = new File(select_file);
            tvFile.setText(dataFile.getName());
            // The whole file is read into memory. Its bytes are sent again later when the study
            // button is pressed.
            dataBytes = FileUtils.getByte(dataFile);

            ll_key.setVisibility(View.VISIBLE);
            //key的长度为4
            String key1 = ObdPacketUtils.bytesToString(dataBytes, 11, 15);
            String key2 = ObdPacketUtils.bytesToString(dataBytes, 15, 19);

            String key3 = ObdPacketUtils.bytesToString(dataBytes, 19, 23);
            String key4 = ObdPacketUtils.bytesToString(dataBytes, 23, 27);
            String key5 = ObdPacketUtils.bytesToString(dataBytes, 27, 31);
            String key6 = ObdPacketUtils.bytesToString(dataBytes, 31, 35);

            String key7 = ObdPacketUtils.bytesToString(dataBytes, 35, 39);
            String key8 = ObdPacketUtils.bytesToString(dataBytes, 39, 43);

            tvKey1.setText(key1);
            tvKey2.setText(key2);
            tvKey3.setText(key3);
            tvKey4.setText(key4);
            tvKey5.setText(key5);
            tvKey6.setText(key6);
            tvKey7.setText(key7);
            tvKey8.setText(key8);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ObdStudyKeyAtivity.class.getName());
        // The back key is intercepted so that a running study is not left by accident. The user
        // must confirm in the dialog, and true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sweetAlertDialog = new PromptDialog(mContext,
                    0);
            sweetAlertDialog.setContentText(getString(R.string.study_key_do_you_quit));// 内容
            sweetAlertDialog.setConfirmText(getString(R.string.confirm));
            sweetAlertDialog.setCancelText(getString(R.string.cancel));
            sweetAlertDialog.showCancelButton(true);
            sweetAlertDialog.setConfirmClickListener(new QuitConfirmListener(ObdStudyKeyAtivity.this));
            sweetAlertDialog.setCancelClickListener(new QuitCancelListener(ObdStudyKeyAtivity.this));
            sweetAlertDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.bt_choose_file, R.id.bt_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_choose_file:
                showShortToast(R.string.choose_file_to_import);
                // Request code 1 identifies the file-chooser result in onActivityResult.
                startActivityForResult(FileChooserActivity.class, 1);
                break;
            case R.id.bt_study:
                if (BluetoothConnection.getInstance().isConnected) {

                    // Only a device whose name contains "JMD-OBD" gets the study command. Any
                    // other connected device leads to a prompt offering to disconnect it.
                    if (BluetoothConnection.getInstance().device.name.contains("JMD-OBD")) {
                        //判断文件
                        if (tvFile.getText().toString().equals("") || dataFile == null) {
                            showShortToast(R.string.please_data_file);
                            break;
                        }

                        //验证 key
                        if (tvKeyNum.getText().toString().equals("")) {
                            showShortToast(R.string.please_input_key_num);
                            break;
                        }

                        // Accepts a single character that does not compare greater than "8" as a
                        // string. For example, "9" and "12" are rejected.
                        if (tvKeyNum.getText().toString().length() > 1
                                || tvKeyNum.getText().toString().compareToIgnoreCase("8") > 0) {
                            showShortToast(R.string.key_num_no_big_8);
                            break;
                        }

                        // The file is checked for at least 178 bytes before anything is sent.
                        if ((dataBytes == null) || (dataBytes.length < 178)) {
                            showShortToast(R.string.file_size_errer);
                            break;
                        }

                        // The input controls are hidden while the command is in progress. The
                        // result arrives later through the "obd" event listener.
                        ll_file.setVisibility(View.GONE);
                        ll_key_num.setVisibility(View.GONE);
                        btStudy.setVisibility(View.GONE);
                        tv_tip.setVisibility(View.GONE);

                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
                        loadedTip.setTips(getString(R.string.study_key_tip));

                        //发送
                        int key_count = 0;
                        // An 8-byte header whose last byte holds the key count. It is written as 0
                        // here and filled in below after parsing.
                        byte[] key_report_bytes = new byte[]{0x00, 0x00, 0x01, (byte) 0x07,
                                0x20, 0x09, 0x00, (byte) key_count};

                        // parseInt is safe here only because the checks above allow a single
                        // character. A non-digit would still throw.
                        key_count = Integer.parseInt(tvKeyNum.getText().toString());
                        key_report_bytes[7] = (byte) key_count;

                        // The header is followed by bytes 0 to 0xbd (189 bytes) of the file. For
                        // example, a 178-byte file is padded with zeros up to 189 by copyOfRange.
                        // The combined data is then wrapped by buildPacket.
                        byte[] commandBytes = ObdPacketUtils.concat(key_report_bytes, Arrays.copyOfRange(dataBytes, 0, 0x00bd));
                        BluetoothConnection.getInstance().send(ObdPacketUtils.buildPacket(commandBytes));

                    } else {
                        //不是JMD-OBD
                        sweetAlertDialog = new PromptDialog(mContext,
                                0);
                        sweetAlertDialog.setContentText(getString(R.string.now_connect_no_obd));// 内容
                        sweetAlertDialog.setConfirmText(getString(R.string.disconnect_draratro));
                        sweetAlertDialog.showCancelButton(true);
                        sweetAlertDialog.setConfirmClickListener(new DisconnectConfirmListener(ObdStudyKeyAtivity.this));
                        sweetAlertDialog.setCancelClickListener(new DisconnectCancelListener(ObdStudyKeyAtivity.this));
                    }
                } else {
                    //没连接
                    ToastUtils.showShort(R.string.please_connect_obd);
                    BuletoothManagerActivity.Action(AppManager.getInstance().currentActivity(), 2);
                }
                // Runs after every study press, whether the command was sent, refused, or there
                // was no connection.
                BluetoothConnection.getInstance().reset();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return 2131492995;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The tracing calls wrap super.onCreate so that the measured span covers the activity's own
     * creation.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(ObdStudyKeyAtivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ObdStudyKeyAtivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ObdStudyKeyAtivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ObdStudyKeyAtivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop is only reported to the state monitor; no end call follows, unlike the other lifecycle
     * methods.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ObdStudyKeyAtivity.class.getName());
        super.onStop();
    }

}
