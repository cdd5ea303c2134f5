/*
 * Supplies type 0x08 with subtype 0x06 and a data length of 1 + 29 = 30 bytes; unlike most
 * commands here, it exposes getSubType publicly.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class WriteConfigCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x08;
    }

    @Override
    public byte getSubType() {
        return 0x06;
    }

    @Override
    public int getDataLength() {
        return 1 + 29;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
