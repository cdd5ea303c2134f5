/*
 * Returns constant hook values for one command with a one-byte reply length; received ignores
 * replies and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SetFpgaVersionCommand extends AbstractCommand{
    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }

    @Override
    public byte getStatueByte() {
        return 32;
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
    public byte getFucByte() {
        // RequestControlSdCommand returns the same function byte, status byte and header.
        return 0x17;
    }
}
