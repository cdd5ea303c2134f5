package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * 获取复制数据
 */
public class GetCopyDataCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0xFF;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x32;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 100;
    }

    @Override
    public void received(byte ron, byte equipmentType, byte[] data) {

    }
}
