package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Reads flash data from the device (function 0x25, requestReadFlashDate); the reply length is set
 * per read.
 */
public class RequestReadFlashDateCommand extends AbstractCommand {
    private int length;

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0xff;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x25;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return length;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
