/*
 * Returns constant hook values for one command with a one-byte reply length; replies are ignored
 * and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SelectRecoveryCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        // SetDistributorCodeCommand shares function byte 0x03, but its header is -1 instead of
        // 0x06.
        return 0x03;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        return (byte) 0x06;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
