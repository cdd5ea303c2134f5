/*
 * Supplies fixed header values for a type 0x05 command whose data length, written as 10 * 10,
 * comes to 100 bytes.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class ReadHistoryCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x05;
    }

    @Override
    protected byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 10 * 10;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
