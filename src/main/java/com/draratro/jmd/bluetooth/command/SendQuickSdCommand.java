/*
 * Returns fixed hook values for one command with a one-byte reply length; replies are discarded
 * and send comes from AbstractCommand.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendQuickSdCommand extends AbstractCommand {

    @Override

    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x18;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        // 0xFFFFFFFF narrowed to byte is -1.
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
