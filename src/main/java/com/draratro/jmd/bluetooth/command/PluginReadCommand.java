/*
 * Declares a plugin command with function byte 0x03 and a 257-byte expected reply (0x100 + 1). It
 * overrides no send, so sending uses the base class's behaviour.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.AbstractCommand;

public class PluginReadCommand extends AbstractCommand{

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0X03;
    }

    @Override
    public int getReceivedByteLength() {
        return 0x100+1;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] data) {

    }

    @Override
    protected byte getHeader() {
        return 0x07;
    }
}
