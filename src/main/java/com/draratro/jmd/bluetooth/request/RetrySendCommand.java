/*
 * Sends either a command packet or already-encoded bytes, over USB when it is connected and
 * otherwise over Bluetooth, and registers itself as the chosen transport's listener. A timer task,
 * held in the timeoutTask field, resends the same bytes every 2000 ms. On each firing it counts
 * timeoutRemaining down by 3000 from a start of 6000. That allows at most three writes before the
 * task reports a timeout on its third firing. If neither transport is connected, either at the
 * first send or at a retry, a not-connected message is shown instead.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.session.UsbConnectionManager;

/**
 * Resends the command when no response arrives in time.
 */
public class RetrySendCommand extends BluetoothCommand {
    @Override
    public byte getType() {
        return 0x0F;
    }

    @Override
    public byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 1;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }

    @Override
    public void sendWithTimeout(byte[] data) {
        // The packet is built once and captured by the task, so every retry resends identical
        // bytes.
        byte[] command = BluetoothPacketCodec.buildCommandPacket(getAddress(), getType(), getSubType(), data);
        boolean dispatched = false;
        // Reset on each call: 6000 becomes 3000 at the first firing and 0 at the second, and the
        // third firing reports the timeout.
        timeoutRemaining = 6000;
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Reaching 0 means two retries have already been sent, so this firing only reports
                // the timeout and does not reschedule.
                if (timeoutRemaining == 0) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.command_timeout));
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining -= 3000;
                    boolean dispatched = false;
                    if (UsbConnectionManager.getInstance().connected) {
                        // After one decrement the value is 3000, which marks the second send; 0
                        // marks the third.
                        if (timeoutRemaining == 3000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        UsbConnectionManager.getInstance().bulkWrite(command);
                        // Reposts the same task, which drives the next step of the countdown.
                        handler.postDelayed(timeoutTask, 2000);
                        dispatched = true;
                    } else {
                        if (BluetoothServer.getInstance().connected) {
                            if (timeoutRemaining == 3000) {
                                LogUtils.e("超时发送", "第二次");
                            } else {
                                LogUtils.e("超时发送", "第三次");
                            }
                            BluetoothServer.getInstance().write(command);
                            handler.postDelayed(timeoutTask, 2000);
                            dispatched = true;
                        }
                    }
                    // A link lost between retries ends the cycle with a message, and the task is
                    // not posted again.
                    if (!dispatched) {
                        handler.removeCallbacks(this);
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.not_connected));
                    }
                }
            }
        };
        // The listener is set only here, at the first send; retries reuse it.
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().bulkWrite(command);
            handler.postDelayed(timeoutTask, 2000);
            dispatched = true;
        } else {
            if (BluetoothServer.getInstance().connected) {
                BluetoothServer.getInstance().listener = this;
                BluetoothServer.getInstance().write(command);
                handler.postDelayed(timeoutTask, 2000);
                dispatched = true;
            }
        }
        if (!dispatched) {
            notifyMessage(AppManager.getInstance().getContext().getString(R.string.not_connected));
        }
    }

    @Override
    public void sendRawWithTimeout(byte[] data) {
        timeoutRemaining = 6000;
        // Logs the bytes as spaced hex before any connection check, so even a packet that is never
        // sent gets logged.
        LogUtils.e("发送加密后数据", BluetoothPacketCodec.toSpacedHex(data));
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (timeoutRemaining == 0) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.command_timeout));
                    // Only the final timeout of a raw send clears the Bluetooth listener; the
                    // packet-building send above leaves it set.
                    BluetoothServer.getInstance().listener = null;
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining -= 3000;
                    boolean dispatched = false;
                    if (UsbConnectionManager.getInstance().connected) {
                        if (timeoutRemaining == 3000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        // Raw sends retry with the caller's array exactly as given, not with a
                        // rebuilt packet.
                        UsbConnectionManager.getInstance().bulkWrite(data);
                        handler.postDelayed(timeoutTask, 2000);
                        dispatched = true;
                    } else {
                        if (BluetoothServer.getInstance().connected) {
                            if (timeoutRemaining == 3000) {
                                LogUtils.e("超时发送", "第二次");
                            } else {
                                LogUtils.e("超时发送", "第三次");
                            }
                            BluetoothServer.getInstance().write(data);
                            handler.postDelayed(timeoutTask, 2000);
                            dispatched = true;
                        }
                    }
                    if (!dispatched) {
                        handler.removeCallbacks(this);
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.not_connected));
                    }
                }
            }
        };
        boolean dispatched = false;
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().bulkWrite(data);
            handler.postDelayed(timeoutTask, 2000);
            dispatched = true;
        } else {
            if (BluetoothServer.getInstance().connected) {
                BluetoothServer.getInstance().listener = this;
                BluetoothServer.getInstance().write(data);
                handler.postDelayed(timeoutTask, 2000);
                dispatched = true;
            }
        }
        if (!dispatched) {
            notifyMessage(AppManager.getInstance().getContext().getString(R.string.not_connected));
        }
    }
}
