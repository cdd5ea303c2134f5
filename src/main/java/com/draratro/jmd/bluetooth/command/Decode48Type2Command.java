/*
 * Handles a frame at address 0x60, type 0x07, sub-type 0x03 with 16 data bytes by opening
 * Decode48Activity with the payload and type 2; unlike Decode48Type1Command, it sends no reply
 * frame.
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
public class Decode48Type2Command extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {
        // The launch happens only when Decode48Activity is not already the current activity, so a
        // repeated frame leaves the open screen in place; the data goes under "dates".
        if (!(AppManager.getInstance().currentActivity().getClass() == Decode48Activity.class)) {
            Intent intent = new Intent(AppManager.getInstance().currentActivity(), Decode48Activity.class);
            Bundle bundle = new Bundle();
            bundle.putByteArray("dates", data);
            bundle.putInt("type", 2);
            intent.putExtras(bundle);
            AppManager.getInstance().currentActivity().startActivity(intent);
        }
    }

    @Override
    public byte getType() {
        return (byte) 0x07;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x03;
    }

    @Override
    public int getDataLength() {
        return 16;
    }


    @Override
    public byte getAddress(){
        return (byte) 0x60;
    }
}
