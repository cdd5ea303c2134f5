package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Asks the MiniBaby to identify the chip in its coil (function 0x01 of the MiniBaby set 0x10);
 * data[0] of the reply is the chip type, 0 when none was found.
 */
public class RequestDistinguishChipCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x10;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x01;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    /** The whole chip record: the chip screens read up to byte 134 (the 48's). */
    @Override
    public int getReceivedByteLength() {
        return 135;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
