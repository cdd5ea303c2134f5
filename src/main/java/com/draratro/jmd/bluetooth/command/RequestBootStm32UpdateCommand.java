/*
 * Returns constant hook values for one command with a one-byte reply length; replies are ignored
 * and send is inherited from AbstractCommand.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestBootStm32UpdateCommand extends AbstractCommand {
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
        return 0x16;
    }

    @Override
    protected byte getHeader() {
        // The uncast int literal 0xFFFFFFFF is the constant -1, which fits a byte, so it compiles
        // and returns -1.
        return 0xFFFFFFFF;
    }
}
