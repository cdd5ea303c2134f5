/*
 * Describes a command by header 0x10, status byte 0x20 and function byte 0x0C, reports a received
 * length of 1, and leaves its three-argument received callback empty.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class ReadAudi8ECommand extends AbstractCommand {
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    protected byte getHeader() {
        return 0x10;
    }

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0x0C;
    }
}
