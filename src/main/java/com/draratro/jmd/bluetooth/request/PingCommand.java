/*
 * Supplies fixed header values for a command of type 0x13 whose data length, written as 5 * 4,
 * comes to 20 bytes.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class PingCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x13;
    }

    @Override
    protected byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 5*4;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
