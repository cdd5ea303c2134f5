package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Shows or hides the remote being written on the device (function 0x01 of the remote set 0x06);
 * data 1 shows it, 0 ends it.
 */
public class ShowRemoteCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x06;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x01;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
