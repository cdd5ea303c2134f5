package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * Sets the MiniBaby language (function 0x03 of the MiniBaby set 0x10), data 1-based as the
 * language list; the reply is the language code and a status byte, 1 on success (MiniBabyActivity reads both).
 */
public class SetLanguageCommand extends AbstractCommand {

    @Override
    protected byte getHeader() {
        return (byte) 0x10;
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x03;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x20;
    }

    @Override
    public int getReceivedByteLength() {
        return 2;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {

    }
}
