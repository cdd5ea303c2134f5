/*
 * Sends a command with address 0x20, type 0x05 and sub-type 0x06, using USB when it reports
 * connected and Bluetooth otherwise, then resends it on a timer. sendWithTimeout builds the
 * packet, writes it and posts timeoutTask after 10 seconds. Each run of the task writes the same
 * packet again and reposts itself until timeoutRemaining reaches zero, then gives up with a retry
 * message. If no link is up at send or resend time, a not-connected message is shown and the timer
 * stops.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.session.UsbConnectionManager;

/**
 * 蓝牙命令
 */
public class TimedResendCommand extends BluetoothCommand {
    @Override
    public void onFrame(byte subAddress, byte authentication, byte[] data) {

    }

    @Override
    public byte getType() {
        return (byte) 0x05;
    }

    @Override
    protected byte getSubType() {
        return (byte) 0x06;
    }

    @Override
    public int getDataLength() {
        return 1;
    }


    @Override
    public byte getAddress() {
        return (byte) 0x20;
    }

    @Override
    public void sendWithTimeout(byte[] Data) {
        // The packet is built once, and the same array is written on the first send and on every
        // resend.
        final byte[] buff = BluetoothPacketCodec.buildDefaultPacket(getAddress(), getType(), getSubType(), Data);
        // timeoutRemaining counts resends rather than time. Each run subtracts 15000 while runs
        // are 10 seconds apart, so 30000 allows two resends: three writes in all, with the task
        // giving up about 30 seconds after the first.
        timeoutRemaining = 30 * 1000;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Zero means both resends are spent: the pending Bluetooth command is cleared and
                // the user is asked to retry, whichever link was used.
                if (timeoutRemaining == 0) {
                    // 重发次数用尽，放弃等待响应
                    BluetoothServer.getInstance().pendingCommand = null;
                    notifyMessage(AppManager.getInstance().currentActivity().getString(R.string.please_retry_if_you_operate_any_cos_dev_3000));
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining -= 15 * 1000;
                    if (UsbConnectionManager.getInstance().connected) {
                        // 15000 left after the subtraction marks the first resend; 0 marks the
                        // second.
                        if (timeoutRemaining == 15 * 1000)
                            LogUtils.e("超时发送", "第二次");
                        else
                            LogUtils.e("超时发送", "第三次");
                        UsbConnectionManager.getInstance().write(buff);
                        handler.postDelayed(timeoutTask, 10 * 1000);
                    } else if (BluetoothServer.getInstance().connected) {
                        if (timeoutRemaining == 15 * 1000)
                            LogUtils.e("超时发送", "第二次");
                        else
                            LogUtils.e("超时发送", "第三次");
                        BluetoothServer.getInstance().write(buff);
                        handler.postDelayed(timeoutTask, 10 * 1000);
                    } else {
                        // With neither link up, the timer stops without waiting out the remaining
                        // resends.
                        handler.removeCallbacks(timeoutTask);
                        notifyMessage(AppManager.getInstance().currentActivity().getString(R.string.device_connection_has_not_been_established_yet));
                    }
                }

            }
        };

        // USB wins when both links report connected; on USB this command registers itself as the
        // listener rather than as pendingCommand.
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().write(buff);
            handler.postDelayed(timeoutTask, 10 * 1000);
        } else {
            if (BluetoothServer.getInstance().connected) {
                // On Bluetooth, only devices whose name contains "DraraTro" or "e-baby" are
                // written to. Others get a not-supported message and no timer starts.
                if (!BluetoothServer.getInstance().device.getName().contains("DraraTro") && !BluetoothServer.getInstance().device.getName().contains("e-baby")) {
                    notifyMessage(AppManager.getInstance().currentActivity().getString(R.string.bt_notsupport));
                } else {
                    // Set before the write, and cleared again by timeoutTask once the resends run
                    // out.
                    BluetoothServer.getInstance().pendingCommand = TimedResendCommand.this;
                    BluetoothServer.getInstance().write(buff);
                    handler.postDelayed(timeoutTask, 10 * 1000);
                }
            } else {
                notifyMessage(AppManager.getInstance().currentActivity().getString(R.string.device_connection_has_not_been_established_yet));
            }
        }
    }
}
