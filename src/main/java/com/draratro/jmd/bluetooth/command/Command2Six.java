/*
 * Declares a command with address 0x20, type 0x02, sub-type 0x06 and a data length of 6; onFrame
 * has an empty body, so any frame handed to it is ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class Command2Six extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x02;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x06;
    }

    @Override
    public int getDataLength() {
        return 6;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x20;
    }
}
