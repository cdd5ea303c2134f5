package com.draratro.jmd.bluetooth.command;

import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

import java.util.Arrays;

/**
 * Plugin open (function 0x0C of the plugin set 0x07). A successful reply carries the plugin's
 * 16-byte id at 7..22, which the later plugin frames use as their key table.
 */
public class AuthRetryCommand extends BluetoothCommand {
    @Override
    public boolean handleResponse(byte[] response) {
        boolean matched = super.handleResponse(response);
        if (matched && response[26] == 0x01) {
            KeyTableRetryCommand.keyTable = HandleBluetoothDateConstants.dobyte2Byte(Arrays.copyOfRange(response, 7, 23));
        }
        return matched;
    }

    @Override
    public void onFrame(byte type, byte startCode, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x0C;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x07;
    }

    @Override
    public int getDataLength() {
        return 1;
    }

    @Override
    public byte getAddress() {
        return (byte) 0x20;
    }
}
