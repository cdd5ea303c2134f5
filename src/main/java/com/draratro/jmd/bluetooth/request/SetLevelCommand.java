/*
 * Gives its header values in decimal: type 9 and subtype 16 are 0x09 and 0x10, and its 30-byte
 * data length matches WriteConfigCommand's 1 + 29.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class SetLevelCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 9;
    }

    @Override
    protected byte getSubType() {
        return 16;
    }

    @Override
    public int getDataLength() {
        return 30;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
