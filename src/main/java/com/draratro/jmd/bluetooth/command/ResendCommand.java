package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * Plugin update (function 0x06 of the plugin set 0x07): tells the plugin the written firmware is
 * complete; the reply byte is 1 on success.
 */
public class ResendCommand extends BluetoothCommand {
    @Override
    public void onFrame(byte type, byte startCode, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x06;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x07;
    }

    @Override
    public int getDataLength() {
        return 1;
    }

    @Override
    public byte getAddress() {
        return (byte) 0x20;
    }
}
