/*
 * Returns constant hook values for one command sharing header 0x04 with the other theft-data
 * commands; replies are ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendTheftDataCommand extends AbstractCommand {
    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        // Function 0x09 sits between 0x08 in SendTheftDataFirstCommand and 0x0A in
        // SendTheftData5cCommand.
        return 0x09;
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
