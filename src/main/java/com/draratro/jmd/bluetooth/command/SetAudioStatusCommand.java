/*
 * Returns constant hook values for one command with a one-byte reply length; replies are ignored
 * and send is inherited.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class SetAudioStatusCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0xFFFFFFFF;
    }

    @Override
    public byte getFucByte() {
        // SelectTransmitCommand shares function 0x05, but with header 0x06 instead of -1.
        return 0x05;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }


}
