/*
 * Shows ECU readings from a connected mini device on a screen with twelve value fields. When the
 * device reports as connected on entry, initView shows a dialog that closes itself after a
 * countdown, installs ecuCommand on BluetoothServer and writes its request; tapping tv_ecu sends
 * the request again. Replies arrive either through ecuCommand's receivedSuccess callback or as an
 * "ECU" RxManager event. Both split the bytes into three-byte groups for handEcuData, which fills
 * tvChip and the numbered fields. The clear button blanks the fields and sends a close command
 * with payload 0x00; onDestroy sends it with 0x01 and detaches the commands from both servers.
 */
package com.draratro.jmd.ui.minibaby;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.EcuCommand;
import com.draratro.jmd.bluetooth.minicommand.PluginMiniCloseCommand;
import com.draratro.jmd.otg.OtgServer;

import java.util.Arrays;

import rx.functions.Action1;

public class EcuActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_ecu)
    TextView tvEcu;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_content5)
    TextView tvContent5;
    @BindView(R.id.tv_content6)
    TextView tvContent6;
    @BindView(R.id.tv_content7)
    TextView tvContent7;
    @BindView(R.id.tv_content8)
    TextView tvContent8;
    @BindView(R.id.tv_content9)
    TextView tvContent9;
    @BindView(R.id.tv_content10)
    TextView tvContent10;
    @BindView(R.id.tv_content12)
    TextView tvContent12;
    @BindView(R.id.tv_content11)
    TextView tvContent11;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.tvChip)
    TextView tvChip;
    /**
     * One shared request/response object: the same instance is installed on BluetoothServer before
     * each request, and its listener is this activity, so its replies reach receivedSuccess.
     */
    EcuCommand ecuCommand = new EcuCommand();

    @Override
    public void bluetoothDisconnected(final byte type) {

    }

    /**
     * Seconds shown on the dialog's confirm button. The label starts at 3S, then the runnable
     * shows 2S at 1.5 s, 1S at 3 s and 0S at 4.5 s, and its fourth run at 6 s dismisses the
     * dialog. onViewClicked sets it to 5.
     */
    int time = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ecu;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Created with the activity's thread, so the countdown runs on that thread's looper and may
     * update the dialog.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {  // counts down on the confirm button, then closes the dialog
        @Override
        public void run() {
            if (time != 0) {
                time--;
                sweetAlertDialog.setConfirmText(getString(R.string.confirm) + time + "S");
                handler.postDelayed(runnable, 1500);
            } else {
                sweetAlertDialog.dismiss();
            }
        }
    };

    @Override
    public void initView() {
        setTitle(R.string.ecu_title);
        // Any MINI_BABY_NO_USE event closes this screen; the Boolean it carries is ignored.
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
        // The dialog and the first request happen only when isConnectBabyMini1 reports true;
        // otherwise nothing is sent until tv_ecu is tapped.
        if (BluetoothServer.getInstance().isConnectBabyMini1()) {
            sweetAlertDialog = new SweetAlertDialog(mContext, 2);
            sweetAlertDialog.setTitleText(getString(R.string.ecu_tip));
            sweetAlertDialog.setConfirmText(getString(R.string.confirm) + time + "S");
            // Confirm cancels the pending countdown before dismissing, so the runnable does not
            // run again against a closed dialog.
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog -> {
                handler.removeCallbacks(runnable);
                sweetAlertDialog.dismiss();
            });
            sweetAlertDialog.show();
            handler.postDelayed(runnable, 1500);
            // ecuCommand is installed on the server before its request is written.
            BluetoothServer.getInstance().abstractCommand = ecuCommand;
            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageBag(ecuCommand.getStatueByte(), ecuCommand.getFucByte(),
                    ecuCommand.getHeader(), null));
        }

        ecuCommand.setReceivedCommandListener(this);
        // Relayed replies are split like receivedSuccess: 7 bytes give groups 0–2 and 3–5 and the
        // seventh byte is dropped; at most 18 bytes, six groups, are read.
        mRxManager.on("ECU", new Action1<byte[]>() {
            @Override
            public void call(byte[] bytes) {
                // The first group is always read; for inputs shorter than 3 bytes,
                // Arrays.copyOfRange pads with zeros, so a 2-byte reply becomes {b0, b1, 0}.
                handEcuData(Arrays.copyOfRange(bytes, 0, 3));
                if (bytes.length >= 6) {
                    handEcuData(Arrays.copyOfRange(bytes, 3, 6));
                }
                if (bytes.length >= 9) {
                    handEcuData(Arrays.copyOfRange(bytes, 6, 9));
                }
                if (bytes.length >= 12) {
                    handEcuData(Arrays.copyOfRange(bytes, 9, 12));
                }
                if (bytes.length >= 15) {
                    handEcuData(Arrays.copyOfRange(bytes, 12, 15));
                }
                if (bytes.length >= 18) {
                    handEcuData(Arrays.copyOfRange(bytes, 15, 18));
                }
            }
        });
    }

    /**
     * Pads 0–9 to two digits: 7 gives "07", 12 stays "12". Values come from signed bytes, so a raw
     * 0xFD arrives as -3 and prints "-3".
     */
    private String handInt(int value) {
        if (value >= 0 && value <= 9) {
            return "0" + value;
        } else
            return "" + value;
    }

    /**
     * Reads one group: header byte, slot number, value. Header 0x4D, 0x48, 0x47, 0x46 or 0x49
     * writes tvChip; after that, 0x48 or 0x4D stops, while any other header writes the value into
     * the field for slot 1–12. Example: {0x47, 3, 5} sets tvChip and puts "05" in tvContent3.
     * Slots outside 1–12 change no field. The array needs at least three bytes.
     */
    public void handEcuData(byte[] data) {
        LogUtils.e("返回处理的数据", HandleBluetoothDateConstants.getHexString(data));
        if (data[0] == 0x40) {
        } else if (data[0] == 0x4D || data[0] == 0x48 || data[0] == 0x47 || data[0] == 0x46 || data[0] == 0x49) {
            tvChip.setText(HandleBluetoothDateConstants.getHexStrings(data[0]) + " " + getString(R.string.chip_title));
        }
        if (data[0] == 0x48 || data[0] == 0x4D) {
        } else {
            if (data[1] == 1) {
                tvContent1.setText(handInt(data[2]));
            } else if (data[1] == 2) {
                tvContent2.setText(handInt(data[2]));
            } else if (data[1] == 3) {
                tvContent3.setText(handInt(data[2]));
            } else if (data[1] == 4) {
                tvContent4.setText(handInt(data[2]));
            } else if (data[1] == 5) {
                tvContent5.setText(handInt(data[2]));
            } else if (data[1] == 6) {
                tvContent6.setText(handInt(data[2]));
            } else if (data[1] == 7) {
                tvContent7.setText(handInt(data[2]));
            } else if (data[1] == 8) {
                tvContent8.setText(handInt(data[2]));
            } else if (data[1] == 9) {
                tvContent9.setText(handInt(data[2]));

            } else if (data[1] == 10) {
                tvContent10.setText(handInt(data[2]));
            } else if (data[1] == 11) {
                tvContent11.setText(handInt(data[2]));
            } else if (data[1] == 12) {
                tvContent12.setText(handInt(data[2]));
            }
        }
    }

    /**
     * Joins every byte with handInt's two-digit padding, each followed by a space: {1, 20} gives
     * "01 20 ", and an empty array gives "".
     */
    private String handInts(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] >= 0 && bytes[i] <= 9) {
                result += "0" + bytes[i] + " ";
            } else {
                result += bytes[i] + " ";
            }
        }
        return result;
    }

    /**
     * Resends the same request when isConnectBabyMini reports true, showing the tip as a toast
     * rather than the countdown dialog.
     */
    @OnClick(R.id.tv_ecu)
    public void onViewClicked() {
        if (BluetoothServer.getInstance().isConnectBabyMini()) {
            time = 5;
            showLongToast(getString(R.string.ecu_tip));
            BluetoothServer.getInstance().abstractCommand = ecuCommand;
            BluetoothServer.getInstance().write(HandleBluetoothDateConstants.getMessageBag(ecuCommand.getStatueByte(), ecuCommand.getFucByte(),
                    ecuCommand.getHeader(), null));
        }
    }

    /**
     * Same three-byte grouping as the "ECU" event handler; statueByte is not read.
     */
    @Override
    public void receivedSuccess(byte statueByte, byte... data) {
        handEcuData(Arrays.copyOfRange(data, 0, 3));
        if (data.length >= 6) {
            handEcuData(Arrays.copyOfRange(data, 3, 6));
        }
        if (data.length >= 9) {
            handEcuData(Arrays.copyOfRange(data, 6, 9));
        }
        if (data.length >= 12) {
            handEcuData(Arrays.copyOfRange(data, 9, 12));
        }
        if (data.length >= 15) {
            handEcuData(Arrays.copyOfRange(data, 12, 15));
        }
        if (data.length >= 18) {
            handEcuData(Arrays.copyOfRange(data, 15, 18));
        }
    }

    @Override
    public void receivedFail(byte statueByte, String e) {
    }

    /**
     * Blanks all twelve value fields and tvChip, then writes a close message built from 0x55, the
     * close command's bytes, HandleBluetoothDateConstants.machine and payload 0x00, with the final
     * flag false.
     */
    @OnClick(R.id.tv_clear)
    public void onViewClicked1() {
        tvContent1.setText("");
        tvContent2.setText("");
        tvContent3.setText("");
        tvContent4.setText("");
        tvContent5.setText("");
        tvContent6.setText("");
        tvContent7.setText("");
        tvContent8.setText("");
        tvContent9.setText("");
        tvContent10.setText("");
        tvContent11.setText("");
        tvContent12.setText("");
        tvChip.setText("");
        PluginMiniCloseCommand pluginMiniCloseCommand = new PluginMiniCloseCommand();
        byte[] go = HandleBluetoothDateConstants.getMessageBag((byte) 0x55, pluginMiniCloseCommand.getStatueByte(), pluginMiniCloseCommand.getFucByte(), pluginMiniCloseCommand.getHeader(), HandleBluetoothDateConstants.machine, new byte[]{0x00}, false);
        BluetoothServer.getInstance().write(go);
    }

    @Override
    protected void onDestroy() {
        // The countdown is removed before the dialog is dismissed, so no pending run reaches the
        // dialog after the activity is gone.
        handler.removeCallbacks(runnable);
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        super.onDestroy();
        // Same close message as the clear button but with payload 0x01, written after
        // super.onDestroy().
        PluginMiniCloseCommand pluginMiniCloseCommand = new PluginMiniCloseCommand();
        byte[] go = HandleBluetoothDateConstants.getMessageBag((byte) 0x55, pluginMiniCloseCommand.getStatueByte(), pluginMiniCloseCommand.getFucByte(), pluginMiniCloseCommand.getHeader(), HandleBluetoothDateConstants.machine, new byte[]{0x01}, false);
        BluetoothServer.getInstance().write(go);
        // Both servers drop their command reference; ecuCommand's listener is this activity, so
        // keeping it would keep the destroyed screen reachable.
        BluetoothServer.getInstance().abstractCommand = null;
        OtgServer.getInstance().abstractCommand = null;
    }
}
