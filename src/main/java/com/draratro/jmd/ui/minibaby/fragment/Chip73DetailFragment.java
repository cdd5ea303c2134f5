/*
 * Drives a chip-reading screen. When the Bluetooth base class hands over received packet bytes, it
 * shows the chip name, plays a sound asset, shows a status line in green-yellow and prints two
 * 8-byte slices of the packet in hex. The back icon passes navigation to the host activity as a
 * back key press.
 */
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

public class Chip73DetailFragment extends BluetoothFunctionFragment  {

    @BindView(R.id.tv_chip_name)
    TextView tvChipName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.chip_copy)
    TextView chipCopy;

    @Override
    public void onData(byte type, byte... data) {

    }

    @Override
    public void onDataPrepared(byte[] data) {

    }

    @Override
    public void onDataReceived(byte[] data) {
        tvChipName.setText(getString(R.string.chip_73));
        SoundPlayer.playAssetAudio(mContext, "mp3/73chip.mp3");
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setTextColor(getResources().getColor(R.color.greenyellow));
        tvStatus.setText(R.string.read_chip_success_the_data_of_electronic_tag_is_copying);
        // Bytes 61–68 go on the first line and bytes 69–76 on the second. The packet needs at
        // least 61 bytes or copyOfRange throws, and a packet shorter than 77 bytes gets
        // zero-filled trailing bytes in the output.
        tvId.setText(BluetoothPacketCodec.toHexString(Arrays.copyOfRange(data, 61, 69)) + "\n" + BluetoothPacketCodec.toHexString(Arrays.copyOfRange(data, 69, 77)));
    }

    @Override
    public void onFlowFinished() {
        // Resets the inherited pairingDone flag once the flow ends, so the next flow starts from
        // false.
        pairingDone = false;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_73;
    }

    @Override
    protected void initView() {
        super.initView();
    }




    @OnClick(R.id.iv_back)
    public void onViewClicked1() {
        // Passes a null KeyEvent, so the activity's onKeyDown must cope with that. It also needs
        // the fragment to be attached, because getActivity() is dereferenced directly.
        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK,null);
    }
}
