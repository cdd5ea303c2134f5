package com.draratro.jmd.bluetooth.command;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * Takes every frame that no waiting command claims and hands it whole to the web page's device
 * bridge (WebActivity listens for "received_draratro").
 */
public class ReceivedDataCommand extends BluetoothCommand {
    @Override
    public boolean handleResponse(byte[] response) {
        RxBus.getInstance().post("received_draratro", response);
        return true;
    }

    @Override
    public void onFrame(byte type, byte startCode, byte[] data) {

    }

    @Override
    public byte getType() {
        return 0;
    }

    @Override
    protected byte getSubType() {
        return 0;
    }

    @Override
    public int getDataLength() {
        return 0;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }
}
