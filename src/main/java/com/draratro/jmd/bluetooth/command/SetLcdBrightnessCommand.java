/*
 * Describes a command by header 0xFF, status byte 0x20 and function byte 0x06, reports a received
 * length of 1, and leaves its three-argument received callback empty.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SetLcdBrightnessCommand extends AbstractCommand {
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    @Override
    public int getReceivedByteLength() {
        return 1;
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
        return 0x06;
    }
}
