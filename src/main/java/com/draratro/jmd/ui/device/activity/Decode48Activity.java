package com.draratro.jmd.ui.device.activity;

import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.command.Decode48Type1Command;
import com.draratro.jmd.bluetooth.command.Decode48Type2Command;

/**
 * The 96-bit network decode of a 48 chip (Decode48Type1/2Command open it with the data as "dates"
 * and its frame as "type"; DecodeMainActivity once 48 decoding is open; Home's tip bar for the
 * kind 6). It runs as the normal decode, on the server's "96" decode, which counts against the
 * device's 96 decoding times.
 */
public class Decode48Activity extends DecodeNormalActivity {

    @Override
    protected String kind(int type) {
        return "96";
    }

    @Override
    protected BluetoothCommand command(int type) {
        return type == 2 ? new Decode48Type2Command() : new Decode48Type1Command();
    }

    @Override
    protected int tipType(int type) {
        return 6;
    }
}
