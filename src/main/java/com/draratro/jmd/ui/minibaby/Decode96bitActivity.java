package com.draratro.jmd.ui.minibaby;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.GetCopyDataCommand;
import com.draratro.jmd.otg.OtgServer;

import rx.functions.Action1;

/**
 * 48 chip 96-bit decoding: reading asks the device for the data of the 48 chip on its coil
 * (GetCopyDataCommand; the reply's first byte is the status, 1 for read), shows it as hex and
 * keeps it, so that tv_copy can put it on the clipboard.
 */
public class Decode96bitActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    TextView tvRead;
    TextView tv_copy;

    final GetCopyDataCommand readCommand = new GetCopyDataCommand();
    String decoded = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_decode_96bit;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        setTitle(R.string.decode_96_of_48);
        findViewById(R.id.tv_read2).setVisibility(View.GONE);
        readCommand.setReceivedCommandListener(this);
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_read:
                read((byte) 1);
                break;
            case R.id.tv_read2:
                read((byte) 2);
                break;
            case R.id.tv_copy:
                if (TextUtils.isEmpty(decoded)) {
                    return;
                }
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(decoded);
                showShortToast(R.string.copy_success);
                break;
        }
    }

    /** The data byte names which of the chip's two 48-bit halves is read. */
    void read(byte half) {
        if (BluetoothServer.getInstance().isConnectBabyMini()) {
            startProgressDialog(R.string.reading_date, false);
            readCommand.send(new byte[]{half});
        }
    }

    @Override
    public void receivedSuccess(byte function, byte... data) {
        if (function != readCommand.getFucByte()) {
            return;
        }
        if (data[0] == 1) {
            decoded = HandleBluetoothDateConstants.getHexString(data, 1, 13).trim();
            sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            sweetAlertDialog.setTitleText(decoded);
            tv_copy.setVisibility(View.VISIBLE);
        } else {
            sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText(getString(R.string.read_fail));
        }
    }

    @Override
    public void receivedFail(byte function, String message) {
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void bluetoothDisconnected(byte function) {
        stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readCommand.setReceivedCommandListener(null);
        BluetoothServer.getInstance().abstractCommand = null;
        OtgServer.getInstance().abstractCommand = null;
    }
}
