/*
 * Sends the plugin information request over OTG or Bluetooth, resending it on a timed loop with a
 * 30-second budget. The class also holds the static machine identifier that other plugin commands
 * read and write. PluginOpenCommand overwrites it with sixteen bytes taken from a reply, and
 * PluginCloseCommand sets it back to the initial values. The static field is shared by all
 * instances and all callers, so its value at any moment depends on which of those replies arrived
 * last.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

public class PluginGetInfoCommand extends AbstractCommand {

    // Default machine identifier, replaced by the one a plugged device reports
    public static Byte[] machine = new Byte[]{(byte) 0xd5, (byte) 0xc6, (byte) 0xd6, (byte) 0xd0, (byte) 0xb1, (byte) 0xa6, (byte) 0xb5, (byte) 0xc4, (byte) 0xc4, (byte) 0xda,
            (byte) 0xb2, (byte) 0xbf, (byte) 0xd6, (byte) 0xb8, (byte) 0xc1, (byte) 0xee};

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0X00;
    }

    @Override
    public int getReceivedByteLength() {
        // This command expects a 26-byte reply, while the other plugin commands here expect 1
        // byte, or 257 for PluginReadCommand.
        return 26;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] data) {

    }

    @Override
    public void send(byte[] data) {
        // The frame is built once before the loop, and every resend writes these same bytes.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessagePluginBag(getStatueByte(), getFucByte(), getHeader(), data);
        // Trace: 30000 → 15000 at the first tick (10 s) with a resend → 0 at the second tick (20
        // s) with a resend. The third tick (30 s) reports the timeout, for at most three writes.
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
                    // The running links are checked on every tick, so the resend follows whichever
                    // link is up at that moment, OTG first.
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
                        // With both links down, the loop stops and reports not-connected instead
                        // of spending the remaining budget.
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };
        // The server's abstractCommand is set before the frame is written. The first tick is
        // posted only after a successful choice of link.
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else {
            // No link is running, so the failure is reported at once and no timer is posted.
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }

    @Override
    protected byte getHeader() {
        return 0x07;
    }
}
