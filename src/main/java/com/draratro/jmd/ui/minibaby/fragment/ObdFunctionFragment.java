package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import com.draratro.common.base.BaseFragment;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.bluetooth.minicommand.CopyOnlineDataCommand;
import com.draratro.jmd.bluetooth.minicommand.ObdCommand;

import java.util.Arrays;

/**
 * Reads the key data from the car through the MiniBaby's OBD cable ("next": ObdCommand, the
 * reply's first byte is the status, 1 for read) and then copies all of it to the key on the coil
 * (CopyOnlineDataCommand, the status first again). The loading tip shows the read's state.
 */
public class ObdFunctionFragment extends BaseFragment implements AbstractCommand.ReceivedCommandListener {

    TextView btNext;
    TextView allCopy;
    LoadingTip loadedTip;

    AbstractCommand readCommand;
    final CopyOnlineDataCommand copyCommand = new CopyOnlineDataCommand();
    byte[] readData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_obd_function;
    }

    @Override
    public void initPresenter() {

    }

    AbstractCommand createReadCommand() {
        return new ObdCommand();
    }

    @Override
    protected void initView() {
        readCommand = createReadCommand();
        readCommand.setReceivedCommandListener(this);
        copyCommand.setReceivedCommandListener(this);
        rootView.findViewById(R.id.all_copy).setVisibility(View.GONE);
        loadedTip.setTips(getString(R.string.obd_function_tip));
    }

    public void onViewClicked(View view) {
        if (!BluetoothServer.getInstance().isConnectBabyMini()) {
            return;
        }
        if (view.getId() == R.id.bt_next) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            readCommand.send();
        } else if (view.getId() == R.id.all_copy && readData != null) {
            startProgressDialog(R.string.write_files, false);
            copyCommand.send(readData);
        }
    }

    @Override
    public void receivedSuccess(byte function, byte... data) {
        if (function == readCommand.getFucByte()) {
            if (data[0] == 1) {
                readData = Arrays.copyOfRange(data, 1, data.length);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                loadedTip.setTips(HandleBluetoothDateConstants.getHexString(readData).trim());
                if (allCopy != null) {
                    allCopy.setVisibility(View.VISIBLE);
                }
            } else {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                loadedTip.setTips(getString(R.string.read_fail));
            }
        } else if (function == copyCommand.getFucByte()) {
            sweetAlertDialog.changeAlertType(data[0] == 1 ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE);
            sweetAlertDialog.setTitleText(getString(data[0] == 1 ? R.string.write_success : R.string.result_fail));
        }
    }

    @Override
    public void receivedFail(byte function, String message) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(message);
        stopProgressDialog();
    }

    @Override
    public void bluetoothDisconnected(byte function) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        stopProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        readCommand.setReceivedCommandListener(null);
        copyCommand.setReceivedCommandListener(null);
    }
}
