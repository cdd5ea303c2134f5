/*
 * Declares a command with address 0x20, type 0x11, sub-type 0xFF and one data byte; it shares type
 * 0x11 with Command17Three, which differs only in sub-type, and onFrame ignores its input.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class Command17Basic extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x11;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0xFF;
    }

    @Override
    public int getDataLength() {
        return 1;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x20;
    }
}
