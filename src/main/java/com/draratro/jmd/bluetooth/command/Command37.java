/*
 * Declares a command with address 0x20, type 0x25 and sub-type 0xFF whose data length is not fixed
 * but comes from value; onFrame ignores its input.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class Command37 extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x25;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0xFF;
    }

    /**
     * Package-private and 0 until setValue runs; getDataLength returns it unchanged, and
     * setRequestCode leaves it alone.
     */
    int value;

    /** The code of the record asked for, sent as the one data byte. */
    public void setRequestCode(int requestCode) {
        // The int is narrowed to its low eight bits, so 300 is sent as 44.
        setData(new byte[]{(byte) requestCode});
    }

    public void setValue(int value) {
        this.value = value;
    }
    @Override
    public int getDataLength() {
        return getValue();
    }

    public int getValue() {
        return value;
    }

    @Override
    public byte getAddress(){
        return (byte) 0x20;
    }
}
