package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class CrackCardReplyCommand extends AbstractCommand {

    @Override
    public void received(byte ron, byte equipmentType, byte[] data) {

    }

    @Override
    public byte getFucByte() {
        return (byte) 0x01;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0x05;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }
}
