/*
 * Describes the frame with header 0xff, function 0x1b and status 0x20, which expects 64 reply
 * bytes; sending comes from AbstractCommand, and the parsed payload is ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class GetPowerInfoCommand extends AbstractCommand {
    @Override
    protected byte getHeader() {
        return (byte)0xff;
    }

    @Override
    public byte getFucByte() {
        return (byte)0x1b;
    }

    @Override
    public byte getStatueByte() {
        return (byte)0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 64;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
