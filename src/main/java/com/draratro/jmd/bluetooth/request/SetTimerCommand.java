/*
 * Supplies fixed header values for a type 0x21 command with a 15-byte data length; its subtype -1
 * is 0xFF as a byte, as in PowerCommand.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class SetTimerCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x21;
    }

    @Override
    protected byte getSubType() {
        return -1;
    }

    @Override
    public int getDataLength() {
        return 15;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
