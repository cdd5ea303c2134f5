package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import com.draratro.common.base.BaseActivity;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.CopyOnlineDataCommand;
import com.draratro.jmd.bluetooth.minicommand.ReadOnlineCommand;
import com.draratro.jmd.otg.OtgServer;

import java.util.Arrays;

import rx.functions.Action1;

/**
 * Assistant: reads the immobiliser data that the MiniBaby took from the car (ReadOnlineCommand;
 * the reply's first byte is the status, 1 for read) and shows it; "all keys lost" then has the
 * device write that data to the key on its coil (CopyOnlineDataCommand, the status first again).
 * The Audi screens are this screen with their own read command and no copy step.
 */
public class ReadOnlineDataActivity extends BaseActivity implements AbstractCommand.ReceivedCommandListener {

    TextView tvDes;
    TextView tvRead;
    TextView tvAllMiss;

    AbstractCommand readCommand;
    final CopyOnlineDataCommand copyCommand = new CopyOnlineDataCommand();
    /** The last data read, without its status byte. */
    byte[] readData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_online_data;
    }

    @Override
    public void initPresenter() {

    }

    int titleId() {
        return R.string.read_online_data;
    }

    AbstractCommand createReadCommand() {
        return new ReadOnlineCommand();
    }

    boolean offersCopy() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(titleId());
        readCommand = createReadCommand();
        readCommand.setReceivedCommandListener(this);
        copyCommand.setReceivedCommandListener(this);
        tvAllMiss.setVisibility(View.GONE);
        mRxManager.on("MINI_BABY_NO_USE", new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                finish();
            }
        });
    }

    public void onViewClicked(View view) {
        if (!BluetoothServer.getInstance().isConnectBabyMini()) {
            return;
        }
        if (view.getId() == R.id.tv_read) {
            startProgressDialog(R.string.reading_date, false);
            readCommand.send();
        } else if (view.getId() == R.id.tv_all_miss && readData != null) {
            startProgressDialog(R.string.write_files, false);
            copyCommand.send(readData);
        }
    }

    @Override
    public void receivedSuccess(byte function, byte... data) {
        if (function == readCommand.getFucByte()) {
            if (data[0] == 1) {
                stopProgressDialog();
                readData = Arrays.copyOfRange(data, 1, data.length);
                tvDes.setText(HandleBluetoothDateConstants.getHexString(readData).trim());
                tvAllMiss.setVisibility(offersCopy() ? View.VISIBLE : View.GONE);
            } else {
                fail(getString(R.string.read_fail));
            }
        } else if (function == copyCommand.getFucByte()) {
            if (data[0] == 1) {
                sweetAlertDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText(getString(R.string.write_success));
            } else {
                fail(getString(R.string.result_fail));
            }
        }
    }

    void fail(String message) {
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    @Override
    public void receivedFail(byte function, String message) {
        fail(message);
    }

    @Override
    public void bluetoothDisconnected(byte function) {
        stopProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readCommand.setReceivedCommandListener(null);
        copyCommand.setReceivedCommandListener(null);
        BluetoothServer.getInstance().abstractCommand = null;
        OtgServer.getInstance().abstractCommand = null;
    }
}
