/*
 * Sends one frame built by HandleBluetoothDateConstants.getMessagePluginBag from this command's
 * fixed status, function and header bytes plus the caller's data. It goes over OTG when OtgServer
 * is running, otherwise over Bluetooth. The command registers itself on the chosen server, writes
 * the frame and arms a retry timer on the inherited handler. The timer resends every ten seconds
 * and reports a timeout through onReceivedFailMessage once its budget runs out, or a not-connected
 * failure if both links have dropped.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

public class PluginUpdateCommand extends AbstractCommand {
    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }

    @Override
    public void send(byte[] da) {

        // Built once outside the runnable, so every resend writes this same array.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessagePluginBag(getStatueByte(), getFucByte(), getHeader(), da);
        // Retry budget in milliseconds, spent 15000 per tick. The first tick takes 30000 to 15000
        // and sends a second time, the second takes it to 0 and sends a third time, and the third
        // sees 0 and fails, about 30 s after the first write.
        timeOut = 3 * 10 * 1000;
        runnable = new Runnable() {
            @Override
            public void run() {
                if (timeOut == 0) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    // The runnable is not re-posted on this branch, so the retries stop here.
                    handler.removeCallbacks(runnable);
                } else {
                    timeOut = timeOut - 15 * 1000;
                    // The link is checked again on each tick, so a retry can go out over Bluetooth
                    // if OTG stopped after the first send.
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
                        // Inside the anonymous class, this is the runnable itself, the same object
                        // held in the runnable field.
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };
        //如果是otg连接
        if (OtgServer.getInstance().isRunning) {
            // OTG is chosen when both links are running; the command is registered before the
            // write and before the timer is armed.
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else if (BluetoothServer.getInstance().isRunning) {//如果是蓝牙连接
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else {
            // With no link, the failure is reported at once and no timer is posted.
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public byte getFucByte() {
        return 0x06;
    }

    @Override
    protected byte getHeader() {
        return (byte) 0x07;
    }


}
