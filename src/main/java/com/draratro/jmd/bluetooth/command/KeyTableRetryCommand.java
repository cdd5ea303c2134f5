package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;

import java.util.Arrays;

/**
 * Plugin information (function 0x00 of the plugin set 0x07), and the 16-byte key table that the
 * plugin frames carry (BluetoothPacketCodec.buildCommandPacket).
 */
public class KeyTableRetryCommand extends BluetoothCommand {
    /** Starts as the default id; plugin open sets it from the plugin, plugin close clears it. */
    public static Byte[] keyTable = Arrays.copyOf(BluetoothPacketCodec.defaultKey, 16);

    @Override
    public void onFrame(byte type, byte startCode, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x00;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x07;
    }

    @Override
    public int getDataLength() {
        return 26;
    }

    @Override
    public byte getAddress() {
        return (byte) 0x20;
    }
}
