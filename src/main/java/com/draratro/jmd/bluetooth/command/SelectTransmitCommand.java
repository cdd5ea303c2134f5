/*
 * Sends one frame built by HandleBluetoothDateConstants.getMessageBag from this command's fixed
 * bytes plus the caller's data, preferring OTG over Bluetooth. Before a Bluetooth write, the
 * connected device's name must pass a check. The command registers itself on the chosen server,
 * writes the frame and arms a ten-second retry timer on the inherited handler. The timer resends
 * up to twice and then reports a timeout through onReceivedFailMessage. A dropped link on any tick
 * reports a not-connected failure instead.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

public class SelectTransmitCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x05;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }
    @Override
    protected byte getHeader() {
        // Header 0x06 matches SelectRecoveryCommand and RemoteFinishCommand; SetAudioStatusCommand
        // uses the same function byte 0x05 with header -1.
        return (byte) 0x06;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }

    @Override
    public void send(byte[] data) {
        // Made once, so each retry writes this very array.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(), getHeader(), data);
        // With 30000 ms spent at 15000 per tick, the first tick leaves 15000 and sends a second
        // time, the second leaves 0 and sends a third time, and the third tick sees 0 and fails.
        timeOut = 3 * 10 * 1000;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (timeOut == 0) {
                    // On timeout, the Bluetooth server's registered command is set to null before
                    // the failure is reported.
                    BluetoothServer.getInstance().abstractCommand = null;
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    handler.removeCallbacks(runnable);
                } else {
                    timeOut = timeOut - 15 * 1000;
                    // The link is tested again on each tick, so a retry may switch to Bluetooth if
                    // OTG has stopped; the name check is not repeated on retries.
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
                        // this here is the runnable object itself, so its pending posts are
                        // cancelled.
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };
        //如果是otg连接
        if (OtgServer.getInstance().isRunning) {
            // OTG takes priority when both servers run; registration happens before the write and
            // the timer.
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else if (BluetoothServer.getInstance().isRunning) {//如果是蓝牙连接
            // Over Bluetooth the device name must contain "DraraTro" or "e-baby". Otherwise
            // nothing is sent and the user is asked to change the connection. OTG skips this
            // check.
            if (BluetoothServer.getInstance().device.getName().contains("DraraTro") || BluetoothServer.getInstance().device.getName().contains("e-baby")) {
                BluetoothServer.getInstance().abstractCommand = this;
                BluetoothServer.getInstance().write(messageBag);
                handler.postDelayed(runnable, 10 * 1000);
            } else {
                // When the name check fails, no command is registered and no timer is posted.
                onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.please_change_connect));
            }
        } else {
            // With no link, the failure is immediate and nothing is scheduled.
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }


}
