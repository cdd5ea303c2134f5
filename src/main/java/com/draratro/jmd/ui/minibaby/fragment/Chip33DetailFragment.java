package com.draratro.jmd.ui.minibaby.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.utils.SoundPlayer;

import java.util.Arrays;

/**
 * Shows a generation 33 chip read, whose reply carries two IDs; the copy button is always shown.
 */
public class Chip33DetailFragment extends BluetoothFunctionFragment {
    @BindView(R.id.tv_chip_name)
    TextView tvChipName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_chip_detail)
    TextView tvChipDetail;
    @BindView(R.id.chip_copy)
    TextView chipCopy;

    private void hideDetailIfEmpty() {
        if (tvChipDetail.getText().toString().equals(""))
            tvChipDetail.setVisibility(View.GONE);
    }


    @Override
    public void onData(byte cmd, byte... data) {
        // Unlike the 11 screen, a send reply leaves the progress dialog open.
        if (cmd == dataSender.getFucByte()) {
            if (data[0] == 1) {
                showShortToast(R.string.sned_success);
            } else {
                showShortToast(R.string.send_fail);
            }
        } else if (cmd == deviceRequester.getFucByte()) {
            // data[0] equal to 1 marks success; the full payload, status byte included, goes to
            // onDataReceived.
            if (data[0] == 1) {
                showShortToast(R.string.read_success);
                onDataReceived(data);
            } else {
                showShortToast(R.string.read_fail);
            }
        } else if (controlRequester.getFucByte() == cmd) {
            if (data[0] == 1) {
                sweetAlertDialog.setTitleText(getString(R.string.result_success));
                SoundPlayer.playAssetAudio(mContext, "mp3/copy_success.mp3");
                // On a copy failure the alert is closed and a confirm dialog shows the failure
                // text instead.
                sweetAlertDialog.changeAlertType(2);
            } else {
                SoundPlayer.playAssetAudio(mContext, "mp3/copy_fail.mp3");
                sweetAlertDialog.dismiss();
                showConfirmDialog(getString(R.string.result_fail));
            }
        }
    }

    @Override
    public void onFlowFinished() {
        pairingDone = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chip_33_detail;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @OnClick(R.id.chip_copy)
    public void onViewClicked() {
        if (chipCopy.getText().toString().equals(getString(R.string.copy_self_chip)))
            showConfirmDialog(getString(R.string.sweet_alert_before_copy));
        else if (chipCopy.getText().toString().equals(getString(R.string.try_again))) {
            sendRequest();
        }
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked1() {
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Override
    public void onDataReceived(byte[] data) {

        SoundPlayer.playAssetAudio(mContext, "mp3/33chip.mp3");

        // The payload must be at least 77 bytes. Bytes 61 to 68 and 69 to 76 become two
        // 16-character hex IDs, shown on separate lines.
        String idv1 = BluetoothPacketCodec.toHexString(Arrays.copyOfRange(data, 61, 69));
        String idv2 = BluetoothPacketCodec.toHexString(Arrays.copyOfRange(data, 69, 77));

        String id = idv1 + "\n" + idv2;
        if ((byte) 0xF5 == data[6]) {
            tvChipName.setText(getString(R.string.generation_33_vw));
        } else {
            tvChipName.setText(getString(R.string.generation_33));
        }

        String value = "";

        // Only 0x12 or 0x13 in data[8] sets frequency text; any other value leaves it empty, and
        // the line is hidden.
        if ((byte) 0x12 == data[8]) {
            value = getString(R.string.low_frequency);
        } else if ((byte) 0x13 == data[8]) {
            value = getString(R.string.high_frequency);
        }

        chipCopy.setVisibility(View.VISIBLE);

        tvId.setText(id);
        tvChipDetail.setText(value);
        hideDetailIfEmpty();
    }

    @Override
    public void onDataPrepared(byte[] data) {

    }
}
