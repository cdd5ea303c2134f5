/*
 * Returns fixed hook values for one command with a one-byte reply length; the reply handler is
 * empty and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestFpgaUpdateCommand extends AbstractCommand{
    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }

    @Override
    public byte getFucByte() {
        return 0x31;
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
        // The header is 0x55 here, where most siblings return -1.
        return 0x55;
    }
}
