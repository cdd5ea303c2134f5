package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Asks the device for the 96 data of a network decode (function 0x07 of the network set 0x03).
 */
public class Network96GetDecodeCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x03;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x07;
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
