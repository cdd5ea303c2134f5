/*
 * Describes a command by header 0x10, status byte 0x20 and function byte 0x12, reports a received
 * length of 10, and leaves its three-argument received callback empty.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class CheckSmartCardCommand extends AbstractCommand {
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    @Override
    public int getReceivedByteLength() {
        return 10;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0x10;
    }

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0x12;
    }
}
