/*
 * Describes a command by header 0x10, status byte 0x20 and function byte 0x18, reports a received
 * length of 50, and leaves its three-argument received callback empty.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class GetDazhongCommand extends AbstractCommand {
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    @Override
    public int getReceivedByteLength() {
        return 50;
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
        return 0x18;
    }
}
