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
 * Shows what the device reports for a generation 11, 12, 14 or 20 chip read over Bluetooth, and
 * lets the user start a copy from it.
 */
public class Chip11DetailFragment extends BluetoothFunctionFragment {

    @BindView(R.id.tv_chip_name)
    TextView tvChipName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_chip_detail)
    TextView tvChipDetail;
    @BindView(R.id.chip_copy)
    TextView chipCopy;
    @BindView(R.id.tv_support_chip)
    TextView tvSupportChip;

    /**
     * Collapses the detail line when no frequency text was set, so an empty row takes no space.
     */
    private void hideDetailIfEmpty() {
        if (tvChipDetail.getText().toString().equals(""))
            tvChipDetail.setVisibility(View.GONE);
    }

    @Override
    public void onData(byte cmd, byte... data) {
        // Replies are told apart only by command code; a code matching none of the three
        // requesters is ignored.
        if (cmd == dataSender.getFucByte()) {
            stopProgressDialog();
            // data[0] is the status byte, 1 meaning success; an empty payload would throw here.
            if (data[0] == 1) {
                showShortToast(R.string.sned_success);
            } else {
                showShortToast(R.string.send_fail);
            }
        } else if (cmd == deviceRequester.getFucByte()) {
            if (data[0] == 1) {
                showShortToast(R.string.read_success);
                // The whole payload, status byte included, is passed on, so the offsets in
                // onDataReceived count from that byte.
                onDataReceived(data);
            } else {
                showShortToast(R.string.read_fail);
            }
        } else if (controlRequester.getFucByte() == cmd) {
            if (data[0] == 1) {
                sweetAlertDialog.setTitleText(getString(R.string.result_success));
                SoundPlayer.playAssetAudio(mContext, "mp3/copy_success.mp3");
                // On success the open alert is updated in place; on failure it is dismissed and
                // replaced by a confirm dialog.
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
        return R.layout.fragment_chip_11_detail;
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
        // The action is chosen by comparing the button's current text with string resources, so
        // changing those strings or the button label changes which branch runs.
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

    /**
     * Fills the view from a read reply. data[0] selects the generation, data[6] 0xF5 selects the
     * VW name, data[7] the readable state, data[8] the frequency, and bytes 13 to 20 the ID. The
     * payload must hold at least 21 bytes.
     */
    @Override
    public void onDataReceived(byte[] data) {
        String value = "";
        if (data[7] == (byte) 0x10) {
            tvStatus.setText(getString(R.string.readable));
            tvStatus.setTextColor(getResources().getColor(R.color.green));
            chipCopy.setVisibility(View.VISIBLE);
        } else if (data[7] == (byte) 0xEE) {
            tvStatus.setVisibility(View.VISIBLE);
        }

        // Bytes 13 up to 21 exclusive, eight bytes, become sixteen hex characters.
        String id = BluetoothPacketCodec.toHexString(Arrays.copyOfRange(data, 13, 21));
        // The byte casts keep values such as 0xF5 and 0xEE comparable, since Java bytes are
        // signed.
        if ((byte) 0x11 == data[0]) {
            SoundPlayer.playAssetAudio(mContext, "mp3/11chip.mp3");
            //VW
            if ((byte) 0xF5 == data[6]) {
                tvChipName.setText(getString(R.string.generation_2_vw));
            } else {
                tvChipName.setText(getString(R.string.generation_2));
            }

            //chip mode
            if ((byte) 0x12 == data[8]) {
                SoundPlayer.playAssetAudio(mContext, "mp3/blue_chip.mp3");
                value = getString(R.string.low_frequency);
            } else if ((byte) 0x13 == data[8]) {
                SoundPlayer.playAssetAudio(mContext, "mp3/red_chip.mp3");
                value = getString(R.string.high_frequency);
            } else {
                // With no known frequency byte, value stays empty and the detail line is hidden
                // below.
                SoundPlayer.playAssetAudio(mContext, "mp3/11chip.mp3");
            }
        } else if ((byte) 0x12 == data[0]) {
            if ((byte) 0xF5 == data[6]) {
                tvChipName.setText(getString(R.string.generation_3_vw));
            } else {
                tvChipName.setText(getString(R.string.generation_3));
            }

            if ((byte) 0x12 == data[8]) {
                SoundPlayer.playAssetAudio(mContext, "mp3/blue_chip.mp3");
                value = getString(R.string.low_frequency);
            } else if ((byte) 0x13 == data[8]) {
                SoundPlayer.playAssetAudio(mContext, "mp3/red_chip.mp3");
                value = getString(R.string.high_frequency);
            } else {
                SoundPlayer.playAssetAudio(mContext, "mp3/12chip.mp3");
            }
        } else if ((byte) 0x14 == data[0]) {
            SoundPlayer.playAssetAudio(mContext, "mp3/14chip.mp3");
            if ((byte) 0xF5 == data[6]) {
                tvChipName.setText(getString(R.string.generation_4_vw));
            } else {
                tvChipName.setText(getString(R.string.generation_4));
            }
            // Only generations 14 and 20 show the copy support text.
            tvSupportChip.setText(R.string.copy_chip_support);
            tvSupportChip.setTextColor(getResources().getColor(R.color.holo_green_dark));
        } else if ((byte) 0x20 == data[0]) {
            SoundPlayer.playAssetAudio(mContext, "mp3/20chip.mp3");
            if ((byte) 0xF5 == data[6]) {
                tvChipName.setText(getString(R.string.generation_5_vw));
            } else {
                tvChipName.setText(getString(R.string.generation_5));
            }
            tvSupportChip.setText(R.string.copy_chip_support);
            tvSupportChip.setTextColor(getResources().getColor(R.color.holo_green_dark));
        }
        // Any other data[0] still shows the ID, but the chip name is left unchanged.
        tvId.setText(id);
        tvChipDetail.setText(value);
        hideDetailIfEmpty();
    }

    @Override
    public void onDataPrepared(byte[] data) {

    }
}
