/*
 * Returns fixed hook values for one command; received ignores replies and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestRestartCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x0B;
    }

    @Override
    public int getReceivedByteLength() {
        // Among the status-32 commands here, this is the only one whose reply length is 0.
        return 0;
    }
    @Override
    protected byte getHeader() {
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
