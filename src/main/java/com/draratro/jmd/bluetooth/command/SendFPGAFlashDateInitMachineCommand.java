/*
 * Returns constant status, function and header bytes for one command with a one-byte reply length;
 * replies are ignored and send comes from AbstractCommand.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendFPGAFlashDateInitMachineCommand extends AbstractCommand {

    @Override

    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x12;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        // (byte) 0xFFFFFFFF is -1 once cast.
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
