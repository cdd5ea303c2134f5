package com.draratro.jmd.ui.minibaby.fragment;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

/**
 * The Atmel chip: the 5C detail with this chip's name and its ID (bytes 17..20 of the identify reply).
 */
public class ChipAtmelDetailFragment extends Chip5CDetailFragment {

    @Override
    public void handChipContent(byte[] in) {
        tvChipName.setText(R.string.chip_atmel);
        tvId.setText(HandleBluetoothDateConstants.getHexStrings(in, 17, 21));
        tvChipType.setText("");
    }
}
