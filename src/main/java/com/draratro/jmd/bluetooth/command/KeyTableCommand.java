/*
 * Sends one request packet built by BluetoothPacketCodec over USB when that link is up, otherwise
 * over BluetoothServer, and resends it every 10 seconds until three sends have gone out, then
 * reports a timeout. The reply arrives through onFrame, which installs a fixed key table for
 * KeyTableRetryCommand.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.session.UsbConnectionManager;

public class KeyTableCommand extends BluetoothCommand {



    @Override
    public void sendWithTimeout(byte[] parameter) {
        byte[] request = BluetoothPacketCodec.buildCommandPacket(getAddress(), getType(), getSubType(), parameter);

        // A retry budget rather than a time: each timer run subtracts 15000, so 30000 gives runs
        // at about 10, 20 and 30 seconds that resend, resend, then report the timeout, three sends
        // in all.
        timeoutRemaining = 30000;

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Reaching 0 means the third send has gone unanswered for another 10 seconds.
                if (timeoutRemaining == 0) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.tt_command_timeout));
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining -= 15000;

                    if (UsbConnectionManager.getInstance().connected) {
                        // After the first decrement the value is 15000 (the second send); after
                        // the second it is 0 (the third send).
                        if (timeoutRemaining == 15000)
                            LogUtils.e("超时发送", "第二次");
                        else
                            LogUtils.e("超时发送", "第三次");
                        UsbConnectionManager.getInstance().write(request);
                        handler.postDelayed(timeoutTask, 10000L);
                    } else if(BluetoothServer.getInstance().connected){
                        if (timeoutRemaining == 15000)
                            LogUtils.e("超时发送", "第二次");
                        else
                            LogUtils.e("超时发送", "第三次");
                        BluetoothServer.getInstance().write(request);
                        handler.postDelayed(timeoutTask, 10000L);
                    }else{
                        // Neither link is connected any more, so the timer stops and the user is
                        // told.
                        handler.removeCallbacks(this);
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.tt_bluetooth_not_connect));
                    }
                }
            }
        };

        // USB is checked first and wins when both links are up; only that link gets this command
        // registered as its reply receiver, while retries write to whichever link is connected at
        // that moment.
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().write(request);
            handler.postDelayed(timeoutTask, 10000L);
        } else{
            if(BluetoothServer.getInstance().connected) {
                BluetoothServer.getInstance().currentCommand = this;
                BluetoothServer.getInstance().write(request);
                handler.postDelayed(timeoutTask, 10000L);
            }else{
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.tt_bluetooth_not_connect));
            }
        }
    }

    /**
     * The incoming type, subType and parameter are not read; every reply replaces the static
     * KeyTableRetryCommand.keyTable with a new boxed array.
     */
    @Override
    public void onFrame(byte type, byte subType, byte[] parameter) {
        //设置固定的 16 字节密钥
        Byte[] mkeyTable = new Byte[]{
                (byte)0x00, (byte)0x00, (byte)0x00,
                (byte)0x00, (byte)0x00, (byte)0x00,
                (byte)0x00, (byte)0x00, (byte)0x00,
                (byte)0x00, (byte)0x00, (byte)0x00,
                (byte)0x00, (byte)0x00, (byte)0x00,
                (byte)0x00
        };
        KeyTableRetryCommand.keyTable = mkeyTable;
    }

    @Override
    public byte getType() {
        return 0x0D;
    }

    @Override
    protected byte getSubType() {
        return 0x07;
    }

    @Override
    public int getDataLength() {
        return 1;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }
}
