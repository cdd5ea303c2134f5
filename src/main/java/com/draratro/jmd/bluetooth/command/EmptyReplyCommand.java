/*
 * Declares a command identity with a data length of 1 whose reply frames are accepted and ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class EmptyReplyCommand extends BluetoothCommand {
    @Override
    public void onFrame(byte type, byte subType, byte[] data) {
    }

    @Override
    public byte getType() {
        return 0x05;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0xFF;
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
