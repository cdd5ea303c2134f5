package com.draratro.jmd.ui.minibaby.fragment;

import com.draratro.common.base.BaseFragment;
import com.draratro.common.commonwidget.SweetAlert.SweetAlertDialog;
import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * The chip detail that ShowChipActivity shows under its identify panel. The identify reply comes
 * in the "content" argument (the chip type byte first) and is handed to handChipContent. While a
 * second face (an edit panel) covers the detail, isTowFace is set and back returns to the detail
 * through backChipMainFace instead of closing the fragment.
 */
public abstract class AbsChipFragment extends BaseFragment implements AbstractCommand.ReceivedCommandListener {

    public boolean isTowFace;

    protected byte[] content;

    @Override
    protected void initView() {
        content = getArguments() == null ? null : getArguments().getByteArray("content");
        if (content != null) {
            handChipContent(content);
        }
    }

    public void backChipMainFace() {
        isTowFace = false;
    }

    public void handChipContent(byte[] in) {
    }

    public void handChipPageStatus(byte[] bytes) {
    }

    public void handDecodeSuccess() {
    }

    @Override
    public void receivedSuccess(byte status, byte... bytes) {
    }

    @Override
    public void receivedFail(byte function, String message) {
        sweetAlertDialog.setTitleText(message).changeAlertType(SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.show();
    }

    @Override
    public void bluetoothDisconnected(byte function) {
        sweetAlertDialog.dismiss();
    }
}
