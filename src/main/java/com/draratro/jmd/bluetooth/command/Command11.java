/*
 * Declares a fixed command with address 0x20, type 0x0B, sub-type 0xFF and a data length of 0;
 * onFrame has an empty body, so any frame handed to it is ignored.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class Command11 extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x0B;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0xFF;
    }

    @Override
    public int getDataLength() {
        return 0;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x20;
    }
}
