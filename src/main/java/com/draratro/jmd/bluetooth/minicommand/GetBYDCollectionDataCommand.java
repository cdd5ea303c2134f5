/*
 * Describes a command by header 0xFF, status byte 0x20 and function byte 0x21, reports a received
 * length of 15, and leaves its three-argument received callback empty.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class GetBYDCollectionDataCommand extends AbstractCommand {
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    @Override
    public int getReceivedByteLength() {
        return 15;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0xFF;
    }

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0x21;
    }
}
