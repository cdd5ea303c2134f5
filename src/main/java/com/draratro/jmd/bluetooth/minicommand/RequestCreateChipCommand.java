package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Asks the MiniBaby to write (clone) a chip (function 0x02 of the MiniBaby set 0x10); data[0] of
 * the reply is 1 on success.
 */
public class RequestCreateChipCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x10;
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
        return 1;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
