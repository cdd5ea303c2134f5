/*
 * Returns constant status, function and header bytes for one command with a one-byte reply length;
 * received does nothing and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SendQuickFlashCommand extends AbstractCommand {

    @Override

    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x24;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    protected byte getHeader() {
        // The header byte is -1 after the cast.
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
