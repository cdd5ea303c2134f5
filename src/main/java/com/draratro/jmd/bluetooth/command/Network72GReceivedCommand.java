package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * The device hands over 72G data (function 0x00 of the first set 0xFF); it is acknowledged.
 */
public class Network72GReceivedCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0xff;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x00;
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
