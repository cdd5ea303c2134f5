package com.draratro.jmd.ui.minibaby.fragment;

import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.minicommand.CopyOnlineDataCommand;
import com.draratro.jmd.bluetooth.minicommand.GetCopyDataCommand;
import com.draratro.jmd.bluetooth.minicommand.RequestCreateChipCommand;

/**
 * A chip detail that can copy the identified chip onto a blank one. deviceRequester reads the
 * chip's data again (its reply starts with a status byte), dataSender sends data to the device,
 * and controlRequester writes the identified chip's content to the blank chip on the coil. Every
 * reply reaches onData with the function byte of the command it answers; the copy flow ends
 * (onFlowFinished) with the write's reply or with a failure.
 */
public abstract class BluetoothFunctionFragment extends AbsChipFragment {

    protected final AbstractCommand deviceRequester = new GetCopyDataCommand();
    protected final AbstractCommand dataSender = new CopyOnlineDataCommand();
    protected final AbstractCommand controlRequester = new RequestCreateChipCommand();

    /** Set while a copy waits for the device. */
    protected boolean pairingDone;

    /** By default a read shows the chip again and a write reports its result. */
    public void onData(byte cmd, byte... data) {
        if (cmd == deviceRequester.getFucByte()) {
            stopProgressDialog();
            if (data[0] == 1) {
                onDataReceived(data);
            } else {
                showShortToast(R.string.read_fail);
            }
        } else if (cmd == controlRequester.getFucByte()) {
            sweetAlertDialog.setTitleText(getString(data[0] == 1 ? R.string.write_success : R.string.result_fail));
            sweetAlertDialog.changeAlertType(data[0] == 1 ? SweetAlertDialog.SUCCESS_TYPE : SweetAlertDialog.ERROR_TYPE);
        }
    }

    public void onDataPrepared(byte[] data) {
    }

    public abstract void onDataReceived(byte[] data);

    public void onFlowFinished() {
        pairingDone = false;
    }

    @Override
    protected void initView() {
        deviceRequester.setReceivedCommandListener(this);
        dataSender.setReceivedCommandListener(this);
        controlRequester.setReceivedCommandListener(this);
        super.initView();
    }

    @Override
    public void handChipContent(byte[] in) {
        onDataReceived(in);
    }

    /** Reads the chip again. */
    public void sendRequest() {
        startProgressDialog(R.string.reading_date, true);
        deviceRequester.sendNoTimeOut(null);
    }

    /** Asks before copying; confirming writes the identified chip's content to the blank chip. */
    public void showConfirmDialog(String message) {
        sweetAlertDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(message);
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.setConfirmText(getString(R.string.confirm));
        sweetAlertDialog.setConfirmClickListener(dialog -> {
            dialog.setConfirmClickListener(null);
            dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
            pairingDone = true;
            byte[] data = content == null ? new byte[0] : content.clone();
            onDataPrepared(data);
            controlRequester.sendNoTimeOut(data);
        });
        sweetAlertDialog.show();
    }

    @Override
    public void receivedSuccess(byte function, byte... data) {
        onData(function, data);
        if (function == controlRequester.getFucByte()) {
            onFlowFinished();
        }
    }

    @Override
    public void receivedFail(byte function, String message) {
        super.receivedFail(function, message);
        onFlowFinished();
    }

    @Override
    public void bluetoothDisconnected(byte function) {
        super.bluetoothDisconnected(function);
        onFlowFinished();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        deviceRequester.setReceivedCommandListener(null);
        dataSender.setReceivedCommandListener(null);
        controlRequester.setReceivedCommandListener(null);
    }
}
