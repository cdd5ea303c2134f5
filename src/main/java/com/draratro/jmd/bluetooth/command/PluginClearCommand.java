/*
 * Sends one fixed request frame to a plugged device and resends it on a timer until a 30-second
 * budget runs out. The frame is built once from the status, function and header bytes plus the
 * caller's data, and every attempt writes the same bytes. The OTG link is preferred over
 * Bluetooth. timeOut, runnable and handler are inherited fields, so each call to send replaces the
 * previous timer state.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

public class PluginClearCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0X04;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] data) {

    }

    @Override
    public void send(byte[] data) {
        // The frame is built once, outside the runnable, so every resend writes exactly the same
        // bytes.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessagePluginBag(getStatueByte(), getFucByte(), getHeader(), data);
        // Budget trace: it starts at 30000. The tick at 10 s lowers it to 15000 and resends, the
        // tick at 20 s lowers it to 0 and resends, and the tick at 30 s sees 0 and reports the
        // timeout, so there are at most three writes.
        timeOut = 30 * 1000;
        // Resends the request on each timeout until the remaining time is used up
        runnable = new Runnable() {
            @Override
            public void run() {
                if (timeOut == 0) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    handler.removeCallbacks(runnable);
                } else {
                    timeOut -= 15 * 1000;
                    // The links are checked again on every tick, so a resend goes over whichever
                    // link is running at that moment, with OTG still checked first.
                    if (OtgServer.getInstance().isRunning) {
                        if (timeOut == 15 * 1000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        OtgServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10 * 1000);
                    } else if (BluetoothServer.getInstance().isRunning) {
                        if (timeOut == 15 * 1000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        BluetoothServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10 * 1000);
                    } else {
                        // If neither link is running, the loop stops at once with the
                        // not-connected message instead of waiting out the rest of the budget.
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }

            }
        };
        // The command is stored on the chosen server before the first write, and the first tick is
        // scheduled only after a frame has been written.
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else {
            // With no link running, the failure is reported immediately and no timer is posted.
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }

    @Override
    protected byte getHeader() {
        return 0x07;
    }
}
