/*
 * Declares a command with address 0x20, type 0x12, sub-type 0xFF and one data byte;
 * NormalDecodeType5Command also uses type 0x12 but at address 0x60, and onFrame here does nothing.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class Command18Plain extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x12;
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
