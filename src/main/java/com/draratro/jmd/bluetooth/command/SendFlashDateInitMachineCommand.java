/*
 * Returns fixed hook values for one command with a one-byte reply length; the reply handler is
 * empty and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendFlashDateInitMachineCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x10;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        // Casting 0xFFFFFFFF to byte yields -1.
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
