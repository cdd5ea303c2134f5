package com.draratro.jmd.bluetooth.command;

import android.content.Intent;
import android.os.Bundle;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.ui.device.activity.CrackCardActivity;

public class CrackCardReceivedCommand extends AbstractCommand {

    @Override
    public void received(byte ron, byte equipmentType, byte[] data) {
        reply(new byte[]{(byte) 0x01});
        if (AppManager.getAppManager().currentActivity().getClass() != CrackCardActivity.class) {
            Intent intent = new Intent(AppManager.getAppManager().currentActivity(), CrackCardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putByteArray("dates", data);
            intent.putExtras(bundle);
            AppManager.getAppManager().currentActivity().startActivity(intent);
        }
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x00;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0x05;
    }

    @Override
    public int getReceivedByteLength() {
        return 63;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x60;
    }
}
