/*
 * Supplies fixed header values for a type 0x0D command; its 137-byte data length is the largest
 * here apart from the 13 + 256 of the two response readers.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class ReadCalibrationCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x0D;
    }

    @Override
    protected byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 137;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
