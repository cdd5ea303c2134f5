/*
 * Handles a frame at address 0x60, type 0x02, sub-type 0x03 with 24 data bytes: it sends a
 * one-byte reply of 1, then opens DecodeNormalActivity with the payload and type 3.
 */
package com.draratro.jmd.bluetooth.command;

import android.content.Intent;
import android.os.Bundle;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.ui.device.activity.DecodeNormalActivity;

/**
 * 蓝牙命令
 */
public class NormalDecodeType3Command extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {
        // The reply goes out first and is sent whether or not the screen is launched afterwards.
        sendFrame(new byte[]{1});
        // No new DecodeNormalActivity is started while one is already current; otherwise the raw
        // data is passed as "dates" and the variant number 3 as "type".
        if (!(AppManager.getInstance().currentActivity().getClass() == DecodeNormalActivity.class)) {
            Intent intent = new Intent(AppManager.getInstance().currentActivity(), DecodeNormalActivity.class);
            Bundle bundle = new Bundle();
            bundle.putByteArray("dates", data);
            bundle.putInt("type", 3);
            intent.putExtras(bundle);
            AppManager.getInstance().currentActivity().startActivity(intent);
        }
    }

    @Override
    public byte getType() {
        return (byte) 0x02;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x03;
    }

    @Override
    public int getDataLength() {
        return 24;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x60;
    }
}
