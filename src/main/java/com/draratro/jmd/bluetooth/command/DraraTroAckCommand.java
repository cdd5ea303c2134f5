/*
 * Handles a frame at address 0x60, type 0x7E, sub-type 0xFF with no data bytes by posting the byte
 * array {1} on RxBus under the tag "HANDBABY", then calling sendFrame with null.
 */
package com.draratro.jmd.bluetooth.command;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.bluetooth.BluetoothCommand;

/**
 * 蓝牙命令
 */
public class DraraTroAckCommand extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {
        // The post comes first, so subscribers are notified before the reply is attempted.
        RxBus.getInstance().post("HANDBABY", new byte[]{1});
        sendFrame(null);
    }

    @Override
    public byte getType() {
        return (byte) 0x7E;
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
    public byte getAddress() {
        return 0x60;
    }
}
