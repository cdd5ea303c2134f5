/*
 * Handles a frame at address 0x60, type 0x06, sub-type 0x03 with 71 data bytes: it sends a
 * one-byte reply, then opens Decode48Activity with the payload unless that screen is already
 * current.
 */
package com.draratro.jmd.bluetooth.command;

import android.content.Intent;
import android.os.Bundle;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.ui.device.activity.Decode48Activity;

/**
 * 蓝牙命令
 */
public class Decode48Type1Command extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {
        // The reply of a single byte 1 is sent before the screen check, so it goes out even when
        // no activity is launched.
        sendFrame(new byte[]{1});
        // A repeated frame does not start Decode48Activity again while it is current; otherwise
        // the extras carry the raw data as "dates" and 1 as "type".
        if (!(AppManager.getInstance().currentActivity().getClass() == Decode48Activity.class)) {
            Intent intent = new Intent(AppManager.getInstance().currentActivity(), Decode48Activity.class);
            Bundle bundle = new Bundle();
            bundle.putByteArray("dates", data);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            AppManager.getInstance().currentActivity().startActivity(intent);
        }
    }

    @Override
    public byte getType() {
        return (byte) 0x06;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x03;
    }

    @Override
    public int getDataLength() {
        return 71;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x60;
    }
}
