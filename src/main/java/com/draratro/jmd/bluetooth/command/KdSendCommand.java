/*
 * Describes the frame with header 0x6 instead of 0xff, function 0x02 and status 0x20, which
 * expects 6 reply bytes; sending comes from AbstractCommand, and the parsed payload is ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class KdSendCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x6;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x02;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 6;
    }
    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
