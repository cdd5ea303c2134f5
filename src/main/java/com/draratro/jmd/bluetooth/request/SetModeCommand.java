/*
 * Gives its header values in decimal: type 7 and subtype 6 are 0x07 and 0x06, so it shares a type
 * with ClearCommand and is told apart by subtype.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class SetModeCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 7;
    }

    @Override
    protected byte getSubType() {
        return 6;
    }

    @Override
    public int getDataLength() {
        return 1;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
