/*
 * Returns fixed hook values for one command with header 0x04 and function 0x0A; received ignores
 * replies.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendTheftData5cCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x0A;
    }

    @Override
    public int getReceivedByteLength() {
        // Two reply bytes are expected here, where its 0x04-header siblings expect one.
        return 2;
    }

    @Override
    protected byte getHeader() {
        return 0x04;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }
}
