package com.draratro.jmd.bluetooth.command;

import android.content.Intent;
import android.os.Bundle;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.ui.obd.DecodeDazhongActivity;

public class DazhongReceivedCommand extends AbstractCommand {

    @Override
    public void received(byte ron, byte equipmentType, byte[] data) {
        if (AppManager.getAppManager().currentActivity().getClass() != DecodeDazhongActivity.class) {
            Intent intent = new Intent(AppManager.getAppManager().currentActivity(), DecodeDazhongActivity.class);
            Bundle bundle = new Bundle();
            bundle.putByteArray("dates", data);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            AppManager.getAppManager().currentActivity().startActivity(intent);
        }
    }

    @Override
    public byte getFucByte() {
        return (byte) 0x14;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0x03;
    }

    @Override
    public int getReceivedByteLength() {
        return 136;
    }

    @Override
    public byte getStatueByte() {
        return (byte) 0x60;
    }
}
