package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Switches the device between cipher and plain-text frames (function 0x1E); data 1 plain text, 0
 * cipher, as the "send_type" setting.
 */
public class SetTrandlateTypeCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0xff;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x1E;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
