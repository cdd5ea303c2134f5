/*
 * Declares a fixed command with address 0x20, type 0x13, sub-type 0x03 and a data length of 28;
 * onFrame has an empty body, so any frame handed to it is ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class Command19 extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x13;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x03;
    }

    @Override
    public int getDataLength() {
        return 28;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x20;
    }
}
