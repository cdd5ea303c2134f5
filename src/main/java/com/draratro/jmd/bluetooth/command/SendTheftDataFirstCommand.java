/*
 * Returns constant status, function and header bytes for one command with a one-byte reply length;
 * received does nothing and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendTheftDataFirstCommand extends AbstractCommand {
    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        // RequestRegisterCommand also uses 0x08, but with header -1 instead of 0x04.
        return 0x08;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    protected byte getHeader() {
        return 0x04;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }
}
