/*
 * Declares a command identity with a data length of 1 that takes reply frames and does nothing
 * with them.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class SilentCommand extends BluetoothCommand {

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {
    }

    @Override
    public byte getType() {
        return (byte) 0x08;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x04;
    }

    @Override
    public int getDataLength() {
        return 1;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }
}
