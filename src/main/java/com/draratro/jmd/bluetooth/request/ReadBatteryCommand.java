/*
 * Supplies type 0x0A with subtype 0x10 and a 2-byte data length; PowerCommand uses the same type
 * and length, so the subtype alone tells the two apart.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class ReadBatteryCommand extends BluetoothCommand {

    @Override
    public byte getType() {
        return 0x0A;
    }

    @Override
    protected byte getSubType() {
        return 0x10;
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
