package com.draratro.jmd.ui.minibaby;

import android.widget.TextView;

import com.draratro.common.base.BaseActivity;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.Auto754JCommand;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.widget.keyboard.KeyboardEditText;

import java.util.Arrays;

import rx.functions.Action1;

public class Audi754jActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {
    private Auto754JCommand command = new Auto754JCommand();
    private TextView mIdTip;
    private TextView mTvPinlv;
    private TextView mTvInfo;
    private KeyboardEditText mTvRssi;
    private TextView mTvRssiWirte;
    private KeyboardEditText mTvId;
    private TextView mTvIdWirte;
    private TextView mTvChipDetail;
    private TextView mBtBack;
    private TextView tv_shop;
    private byte[] info;

    @Override
    public void initView() {
        setTitle("奥迪754J");
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
        command.setReceivedCommandListener(this);
        tv_shop = (TextView) findViewById(R.id.tv_shop);
        mIdTip = (TextView) findViewById(R.id.id_tip);
        mTvPinlv = (TextView) findViewById(R.id.tv_pinlv);
        mTvInfo = (TextView) findViewById(R.id.tv_info);
        mTvRssi = (KeyboardEditText) findViewById(R.id.tv_rssi);
        mTvRssiWirte = (TextView) findViewById(R.id.tv_rssi_wirte);
        mTvId = (KeyboardEditText) findViewById(R.id.tv_id);
        mTvIdWirte = (TextView) findViewById(R.id.tv_id_wirte);//写入
        mBtBack = (TextView) findViewById(R.id.bt_back);
        mBtBack.setOnClickListener(view -> {
            if (BluetoothServer.getInstance().isConnectBabyMini()) {
                startProgressDialog(getString(R.string.read_data), false);
                command.send(new byte[]{1});
            }
        });
        mTvRssiWirte.setOnClickListener(view -> {
            if (info == null) {
                showShortToast("请先读数据");
                return;
            }

            if (BluetoothServer.getInstance().isConnectBabyMini()) {
                startProgressDialog("写入中", false);
                if (mTvRssi.getText().toString().length() == 2) {
                    byte[] head = new byte[]{2, 1};
                    byte[] tail = HandleBluetoothDateConstants.stringToByte(mTvRssi.getText().toString());
                    if ((tail[0] & 0xFF) > 9) {
                        showShortToast("RSSI数据需要在00和09之间");
                    } else {
                        byte[] data1 = HandleBluetoothDateConstants.concat(head, Arrays.copyOfRange(info, 6, 9));
                        byte[] data2 = HandleBluetoothDateConstants.concat(data1, tail);
                        command.send(data2);
                    }

                } else {
                    showShortToast("请输入完成的RSSI数据");
                }

            }

        });
        mTvIdWirte.setOnClickListener(view -> {
            if (info == null) showShortToast("请先读数据");

            if (mTvId.getText().toString().length() == 8) {
                if (BluetoothServer.getInstance().isConnectBabyMini()) {
                    startProgressDialog("写入中", false);
                    byte[] head = new byte[]{2, 0};
                    byte[] tail = HandleBluetoothDateConstants.stringToByte(mTvId.getText().toString());
                    byte[] data1 = HandleBluetoothDateConstants.concat(head, tail);
                    command.send(data1);
                }
            } else {
                showShortToast("请输入完整的ID数据");
            }

        });
        if (BluetoothServer.getInstance().isConnectBabyMini1()) {
            startProgressDialog(getString(R.string.read_data), false);
            command.send(new byte[]{1});
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //OTG/蓝牙
        OtgServer.getInstance().abstractCommand = null;
        BluetoothServer.getInstance().abstractCommand = null;
    }

    @Override
    public void receivedSuccess(byte fuc, byte... bytes) {
        if (fuc == command.getFucByte()) {
            if (bytes[0] == 1) {
                stopProgressDialog();
                showShortToast("读取数据成功");
                info = bytes;
                String data = "";
                if (bytes[1] == 1 || bytes[1] == 4) {
                    mTvPinlv.setText("315Mhz");
                } else if (bytes[1] == 2) {
                    mTvPinlv.setText("868Mhz");
                } else if (bytes[1] == 3) {
                    mTvPinlv.setText("434Mhz");
                } else {
                    mTvPinlv.setText("");
                }

                mTvId.setText(HandleBluetoothDateConstants.getHexStrings(Arrays.copyOfRange(bytes, 2, 6)));//2-6
                mTvRssi.setText(HandleBluetoothDateConstants.getHexStrings(bytes[9]));
                mTvInfo.setText(HandleBluetoothDateConstants.getHexStrings(bytes, 10, 14));

                if (!HandleBluetoothDateConstants.getHexStrings(bytes[14]).equals("FF")) data += HandleBluetoothDateConstants.bytesToAscii(bytes[14]);
                if (!HandleBluetoothDateConstants.getHexStrings(bytes[15]).equals("FF")) data += HandleBluetoothDateConstants.bytesToAscii(bytes[15]);
                if (!HandleBluetoothDateConstants.getHexStrings(bytes[16]).equals("FF")) data += HandleBluetoothDateConstants.bytesToAscii(bytes[16]);
                if (!HandleBluetoothDateConstants.getHexStrings(bytes[17]).equals("FF")) data += HandleBluetoothDateConstants.bytesToAscii(bytes[17]);
                tv_shop.setText(data);

            } else if (bytes[0] == 2) {
                stopProgressDialog();
                if (bytes[1] == 1) showShortToast("写成功");
                else showShortToast("写失败");
            }

        }
    }

    @Override
    public void receivedFail(byte fuc, String error) {

    }

    @Override
    public void bluetoothDisconnected(byte fuc) {
        stopProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audi754;
    }

    @Override
    public void initPresenter() {

    }
}
