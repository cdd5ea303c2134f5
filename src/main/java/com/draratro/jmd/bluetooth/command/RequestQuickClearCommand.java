/*
 * Returns constant status, function and header bytes for one command with a one-byte reply length;
 * replies are ignored and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class RequestQuickClearCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x23;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        // 0xFFFFFFFF cast to byte is -1.
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
