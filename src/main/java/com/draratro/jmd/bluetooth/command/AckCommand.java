/*
 * Answers every incoming frame with a one-byte payload of 0x01, which matches the data length of 1
 * it declares.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

public class AckCommand extends BluetoothCommand {
    @Override
    public void onFrame(byte type, byte subType, byte[] data) {
        // Type, subType and data are not checked, so any frame routed here gets the same reply.
        sendFrame(new byte[] {0x01});
    }

    @Override
    public byte getType() {
        return 0x02;
    }

    @Override
    protected byte getSubType() {
        return 0x05;
    }

    @Override
    public int getDataLength() {
        return 0x01;
    }

    @Override
    public byte getAddress() {
        return 0x60;
    }
}
