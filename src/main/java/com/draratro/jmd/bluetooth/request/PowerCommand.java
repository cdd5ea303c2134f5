/*
 * Shares type 0x0A and the 2-byte data length with ReadBatteryCommand; only the subtype differs,
 * -1 here, which as a byte is 0xFF.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class PowerCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x0A;
    }

    @Override
    protected byte getSubType() {
        return -1;
    }

    @Override
    public int getDataLength() {
        return 2;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
