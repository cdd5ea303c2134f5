/*
 * Supplies the BluetoothCommand base with fixed header values and a 71-byte data length (52 + 19);
 * its address 0x60 differs from every other command's 0x20.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class SettingsCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x08;
    }

    @Override
    protected byte getSubType() {
        return 0x03;
    }

    @Override
    public int getDataLength() {
        return 52 + 19;
    }

    @Override
    public byte getAddress() {
        return 0x60;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
