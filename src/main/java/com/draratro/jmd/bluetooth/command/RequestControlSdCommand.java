/*
 * Returns constant hook values for one command with a one-byte reply length and a no-op reply
 * handler.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestControlSdCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        // SetFpgaVersionCommand returns this same function byte 0x17, with the same status byte
        // and header.
        return 0x17;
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
