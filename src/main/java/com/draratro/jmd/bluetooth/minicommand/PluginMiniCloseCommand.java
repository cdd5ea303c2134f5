/*
 * Sends a command frame, or a ready-made byte array, over OTG or Bluetooth. It resends on a timer
 * until a timeout budget runs out, then reports a device-timeout failure. Both send paths register
 * this command as the active server's abstractCommand, write once, and post a retry runnable on
 * the inherited handler. The runnable and the timeOut counter are inherited fields shared by both
 * paths, so each send resets timeOut to 6000 and overwrites runnable. Replies to the
 * three-argument received callback are ignored.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

public class PluginMiniCloseCommand extends AbstractCommand {

    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

        /**
         * Builds the frame with getMessagePluginBag from status, function, header and the given
         * body. The frame is final so the retry runnable can resend the same bytes.
         */
        @Override
    public void send(byte[] contentBytes) {
        final byte[] sendBytes = HandleBluetoothDateConstants.getMessagePluginBag( getStatueByte(), getFucByte(), getHeader(),
                contentBytes);
        // Trace: the first write goes out at once. After 2000 ms, timeOut drops from 6000 to 3000
        // and the second write goes out. After another 2000 ms it drops to 0 with a third write.
        // The next run finds 0 and reports the timeout, so there are three writes and a failure
        // about 6000 ms after the first.
        timeOut = 6000;
      runnable = new Runnable() {
            @Override
            public void run() {
                if (timeOut == 0) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    handler.removeCallbacks(runnable);
                    return;
                }
                timeOut = timeOut - 3000;
                // The link is re-checked on each retry, so a retry can move from OTG to Bluetooth.
                // With no link at all, the timer stops with the unconnected message.
                if (OtgServer.getInstance().isRunning) {
                    // This branch is taken on the second write, when timeOut has just become 3000,
                    // and the else branch on the third.
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送","第二次");
                    } else {
                        LogUtils.e("超时发送","第三次");
                    }
                    OtgServer.getInstance().write(sendBytes);
                    handler.postDelayed(runnable, 2000);
                } else if (BluetoothServer.getInstance().isRunning) {

                    if (timeOut == 3000) {
                        LogUtils.e("超时发送","第二次");
                    } else {
                        LogUtils.e("超时发送","第三次");
                    }
                    BluetoothServer.getInstance().write(sendBytes);
                    handler.postDelayed(runnable, 2000);
                } else {
                    handler.removeCallbacks(this);
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                }
            }
        };
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = PluginMiniCloseCommand.this;
            OtgServer.getInstance().write(sendBytes);
            handler.postDelayed(runnable, 2000);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = PluginMiniCloseCommand.this;
            BluetoothServer.getInstance().write(sendBytes);
            handler.postDelayed(runnable, 2000);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }
    /**
     * Uses the same retry scheme as send, but writes the given bytes as they are, without building
     * a frame, and logs them as hex first.
     */
    @Override
    public void sendNoHandle(final byte[] sendBytes) {
        timeOut = 6000;
        LogUtils.e("发送加密后数据",HandleBluetoothDateConstants.getHexString(sendBytes));
       runnable = new Runnable() {
            @Override
            public void run() {
                if (timeOut == 0) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    // On timeout this path also sets BluetoothServer's abstractCommand to null
                    // before stopping.
                    BluetoothServer.getInstance().abstractCommand =null;
                    handler.removeCallbacks(runnable);
                    return;
                }
                timeOut = timeOut - 3000;
                if (OtgServer.getInstance().isRunning) {
                    if (timeOut == 3000) {
                        LogUtils.e("超时发送","第二次");
                    } else {
                        LogUtils.e("超时发送","第三次");
                    }
                    OtgServer.getInstance().write(sendBytes);
                    handler.postDelayed(runnable, 2000);
                } else if (BluetoothServer.getInstance().isRunning) {

                    if (timeOut == 3000) {
                        LogUtils.e("超时发送","第二次");
                    } else {
                        LogUtils.e("超时发送","第三次");
                    }
                    BluetoothServer.getInstance().write(sendBytes);
                    handler.postDelayed(runnable, 2000);
                } else {
                    handler.removeCallbacks(this);
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                }
            }
        };
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = PluginMiniCloseCommand.this;
            OtgServer.getInstance().write(sendBytes);
            handler.postDelayed(runnable, 2000);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = PluginMiniCloseCommand.this;
            BluetoothServer.getInstance().write(sendBytes);
            handler.postDelayed(runnable, 2000);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }
    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public byte getHeader() {
        return 0x10;
    }

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0x0F;
    }
}
