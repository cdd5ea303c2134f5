package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class GetDNAIfonCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0xFF;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x1D;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 8;
    }

    @Override
    public void received(byte ron, byte equipmentType, byte[] data) {

    }
}
