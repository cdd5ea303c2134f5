/*
 * Holds the constant status, function and header values for one command with a one-byte reply
 * length; received discards replies and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestCheckSdCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {
    }

    @Override
    public byte getFucByte() {
        return 0x19;
    }

    @Override
    protected byte getHeader() {
        // The int literal 0xFFFFFFFF equals -1 and narrows implicitly to the byte -1.
        return 0xFFFFFFFF;
    }

}
