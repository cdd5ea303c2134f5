/*
 * Supplies fixed header values for a type 0x0E command whose data length, written as 4 * 4 + 1,
 * comes to 17 bytes.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class ReadStatusCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x0E;
    }

    @Override
    protected byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 4*4+1;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {
    }
}
