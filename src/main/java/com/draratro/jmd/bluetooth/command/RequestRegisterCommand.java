/*
 * Returns constant hook values for one command with a one-byte reply length and an empty reply
 * handler.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestRegisterCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        // SendTheftDataFirstCommand also returns function byte 0x08, but with header 0x04 instead
        // of -1.
        return 0x08;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
