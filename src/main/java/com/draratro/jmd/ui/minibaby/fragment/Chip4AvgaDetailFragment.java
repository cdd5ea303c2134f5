package com.draratro.jmd.ui.minibaby.fragment;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

/**
 * The 4A (VGA) chip: the 5C detail with this chip's name and its ID (bytes 17..20 of the identify reply).
 */
public class Chip4AvgaDetailFragment extends Chip5CDetailFragment {

    @Override
    public void handChipContent(byte[] in) {
        tvChipName.setText(R.string.chip_4a_vga);
        tvId.setText(HandleBluetoothDateConstants.getHexStrings(in, 17, 21));
        tvChipType.setText("");
    }
}
