package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class CloseDeviceCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0xFF;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x0C;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 0;
    }

    @Override
    public void received(byte ron, byte equipmentType, byte[] data) {

    }
}
