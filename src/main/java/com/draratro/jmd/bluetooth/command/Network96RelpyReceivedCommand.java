package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * The device reports the 96 reply of the network decode (function 0x08 of the network set 0x03);
 * it is acknowledged.
 */
public class Network96RelpyReceivedCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x03;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x08;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x60;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {
        reply(new byte[]{(byte) 0x01});
    }
}
