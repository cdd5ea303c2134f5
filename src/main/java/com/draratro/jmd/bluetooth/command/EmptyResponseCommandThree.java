package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * Sets the MiniBaby distributor code (function 0x03); the reply byte is 1 on success.
 */
public class EmptyResponseCommandThree extends BluetoothCommand {
    @Override
    public void onFrame(byte type, byte startCode, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x03;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0xFF;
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
