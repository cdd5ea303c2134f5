/*
 * Sends request/reply commands to a device over USB or BLE and parses the replies; a subclass
 * supplies the address, type, subtype and reply length. The class builds the packet through
 * BluetoothPacketCodec and writes it to whichever link is connected, checking USB first. The timed
 * send methods register this command as the receiver (the USB manager's listener or
 * BluetoothServer.currentCommand) and post timeoutTask on handler, which resends twice at
 * 10-second steps and then gives up. handleResponse cancels that task, checks the reply header,
 * and then either reports an error text or extracts the payload and calls onFrame. All results
 * reach the ResultListener as handler messages, so callbacks run on the handler's looper thread
 * rather than the caller's.
 */
package com.draratro.jmd.bluetooth;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.session.UsbConnectionManager;

import java.util.Arrays;

/**
 * Subclasses must return getType and getSubType values that match bytes 25 and 24 of their
 * replies, or handleResponse rejects every reply.
 */
public abstract class BluetoothCommand {

    /**
     * Receives results through handler; if it is null when a message is handled, the callback is
     * dropped without notice.
     */
    protected ResultListener listener;
    /**
     * Holds the resend runnable of the latest timed send; each timed send replaces it, and
     * handleResponse and notifyDone cancel it through this reference.
     */
    public Runnable timeoutTask;

    /**
     * Resend budget in ms: set to 30000 and cut by 15000 on each resend, so it reaches 0 after two
     * resends. It counts steps; the real wait per step is 10000 ms.
     */
    protected int timeoutRemaining;

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /** The payload that send(ResultListener) carries. */
    protected byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Sends the payload set by setData, with resends, and reports the reply to listener. */
    public void send(ResultListener listener) {
        // Uses the data field, which stays null if setData was never called, giving the same
        // payload as sendRequest.
        setListener(listener);
        sendWithTimeout(data);
    }

    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates the command; that thread needs a looper, and every listener callback runs there.
     * arg1 selects the callback: 1 for data, 2 for a text message, 3 for done; other values are
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1){
                case 1:
                    if(listener != null){
                        listener.onData(getType(), (byte[]) msg.obj);
                    }
                    break;
                case 2:
                    if(listener != null){
                        listener.onMessage(getType(),(String) msg.obj);
                    }
                    break;
                case 3:
                    if(listener != null){
                        listener.onDone(getType());
                    }
                    break;
            }
        }
    };

    /**
     * Returns true only for a frame that matches this command and carries no error. Byte 23 is the
     * status (0x7F means error), byte 24 is compared with getSubType, byte 25 with getType, and
     * the payload or error code starts at byte 26. These indexes are read without bounds checks,
     * so the frame needs at least 26 bytes, and 27 on the error path.
     */
    public boolean handleResponse(byte[] response) {
        // 收到响应,取消重复发送
        handler.removeCallbacks(timeoutTask);

        // 2. 校验类型和子类型
        int lenOfData;
        // The resend task is cancelled before any check, so even a frame rejected below stops the
        // pending resends.
        byte out_lenght = response[25];
        lenOfData = response[24];
        // An error status with a zero subtype byte is reported as a length error before the type
        // check, so it reaches this command's listener whatever the frame's type, and it clears
        // currentCommand.
        if (lenOfData == 0) {
            if (response[23] == 0x7F) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.data_length_error));
                BluetoothServer.getInstance().currentCommand = null;
                return false;
            }
        }
        // A frame for another command returns false with no notification. For example, type 0x10
        // with subtype 0x02 needs byte 25 = 0x10 and byte 24 = 0x02.
        if (getType() != out_lenght || getSubType() != lenOfData) {
            return false;
        }
        // 3. 判断是否失败命令
        if (response[23] == 0x7F) {
            // 设备返回错误, 清空监听器
            int type1 = response[26];
            // Byte 26 carries the device's error code: codes 1 to 8 map to specific strings, and
            // any other value maps to a generic one.
            if (type1 == 0x01) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.reading_version_no));
            } else if (type1 == 0x02) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.read_errors));
            } else if (type1 == 0x03) {
                // Code 3 also resets the server's deviceMonitor before the message is posted.
                BluetoothServer.getInstance().deviceMonitor.reset();
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.readinged_errors));
            } else if (type1 == 0x04) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.written_maflow));
            } else if (type1 == 0x05) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.writing_idle));
            } else if (type1 == 0x06) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.reading_readinesses));
            } else if (type1 == 0x07) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.read_rpms));
            } else if (type1 == 0x08) {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.not_busy));
            } else {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.order_is_not_confur));
            }
            // Every error frame clears currentCommand; the USB manager's listener is left as it
            // was.
            BluetoothServer.getInstance().currentCommand = null;
            return false;
        }

        // 4. 提取实际数据
        byte[] data = new byte[getDataLength()];
        // With a length of 0, the empty array above is passed on. Otherwise bytes 26 to 25 + n are
        // copied; for example, n = 4 copies indexes 26 to 29. copyOfRange pads with zeros if the
        // frame ends earlier.
        if (getDataLength() > 0)
            data = Arrays.copyOfRange(response, 26, getDataLength() + 26);
        // onFrame runs synchronously on the caller's thread, before the posted data message
        // reaches the listener.
        onFrame(getType(), response[23], data);
        notifyData(data);
        return true;
    }

    /**
     * Subclass hook for an accepted frame; it receives the command type, status byte 23 and the
     * extracted payload.
     */
    public abstract void onFrame(byte type, byte startCode, byte[] data);

    // 发送请求
    public void sendFrame(byte[] data) {
        // One-shot write: it starts no timer and sets neither currentCommand nor the USB listener.
        final byte[] request = BluetoothPacketCodec.buildDefaultPacket(getAddress(), getType(), getSubType(), data);

        // USB is used whenever it is connected, even if BLE is connected too. If neither link is
        // connected, nothing is sent and nothing is reported.
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().bulkWrite(request);
        } else {
            // write to BLE
            if (BluetoothServer.getInstance().connected) {
                // A BLE write goes out only when the device name contains one of three accepted
                // fragments; otherwise the listener gets a not-supported message.
                if (!BluetoothServer.getInstance().device.getName().contains("DraraTro") && !BluetoothServer.getInstance().device.getName().contains("e-baby") && !BluetoothServer.getInstance().connectedDevice.getName().contains("MiniBaby")) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.device_is_not_support));
                } else {
                    BluetoothServer.getInstance().write(request);
                }
            }
        }
    }


    /**
     * 发送请求 (超时重发，最多发送3次，每次间隔10秒)
     */
    public void sendWithTimeout(byte[] data) {
        // Sends up to three times: at once, then after 10 s and 20 s (25 * 400 = 10000 ms). It
        // reports a timeout at 30 s unless handleResponse or notifyDone cancels the task first.
        final byte[] request = BluetoothPacketCodec.buildDefaultPacket(getAddress(), getType(), getSubType(), data);
        timeoutRemaining = 30000;

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // Trace: on the first run, 30000 drops to 15000 and the log says second send; on
                // the second run, it reaches 0 and the log says third send; the third run sees 0
                // and gives up.
                if (timeoutRemaining == 0) {
                    BluetoothServer.getInstance().currentCommand = null;
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.command_answering_is_out));
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining = timeoutRemaining - 15000;
                    if (UsbConnectionManager.getInstance().connected) {
                        if (timeoutRemaining == 15000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        UsbConnectionManager.getInstance().bulkWrite(request);
                        handler.postDelayed(timeoutTask, 25 * 400);
                    } else {
                        if (BluetoothServer.getInstance().connected) {
                            if (timeoutRemaining == 15000) {
                                LogUtils.e("超时发送", "第二次");
                            } else {
                                LogUtils.e("超时发送", "第三次");
                            }
                            BluetoothServer.getInstance().write(request);
                            handler.postDelayed(timeoutTask, 25 * 400);
                        } else {
                            // If both links drop between resends, the chain stops with a
                            // bluetooth-closed message and currentCommand is left as it was.
                            handler.removeCallbacks(this);
                            notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
                        }
                    }
                }
            }
        };
        // write by USB
        if (UsbConnectionManager.getInstance().connected) {
            // Over USB the command becomes the manager's listener; over BLE it becomes
            // currentCommand, which handleResponse and the timeout clear.
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().bulkWrite(request);
            handler.postDelayed(timeoutTask, 25 * 400);
        } else {
            // write to BLE
            if (BluetoothServer.getInstance().connected) {
                // An unsupported BLE device gets a message and no timer, so nothing is resent.
                if (!BluetoothServer.getInstance().connectedDevice.getName().contains("DraraTro") && !BluetoothServer.getInstance().connectedDevice.getName().contains("e-baby") && !BluetoothServer.getInstance().connectedDevice.getName().contains("MiniBaby")) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.device_is_not_support));
                } else {
                    BluetoothServer.getInstance().currentCommand = this;
                    BluetoothServer.getInstance().write(request);
                    handler.postDelayed(timeoutTask, 25 * 400);
                }
            } else {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
            }
        }
    }

    /**
     * 发送请求 (超时重发，最多发送3次，每次间隔10秒)
     */
    public void sendRawWithTimeout(byte[] request) {
        // Same resend schedule as sendWithTimeout, but request is sent exactly as given, with no
        // packet building, and the BLE path skips the device-name check.
        timeoutRemaining = 30000;
        // Logs the whole request as spaced hex before any link is checked.
        LogUtils.e("发送加密后数据", BluetoothPacketCodec.toSpacedHex(request));
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                //重复发送3次停止发送监听
                if (timeoutRemaining == 0) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.command_answering_is_out));
                    BluetoothServer.getInstance().currentCommand = null;
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining = timeoutRemaining - 15000;
                    if (UsbConnectionManager.getInstance().connected) {
                        if (timeoutRemaining == 15000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        UsbConnectionManager.getInstance().bulkWrite(request);
                        handler.postDelayed(timeoutTask, 25 * 400);
                    } else {
                        if (BluetoothServer.getInstance().connected) {
                            if (timeoutRemaining == 15000) {
                                LogUtils.e("超时发送", "第二次");
                            } else {
                                LogUtils.e("超时发送", "第三次");
                            }
                            BluetoothServer.getInstance().write(request);
                            handler.postDelayed(timeoutTask, 25 * 400);
                        } else {
                            handler.removeCallbacks(this);
                            notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
                        }
                    }
                }
            }
        };
        // write by USB
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().bulkWrite(request);
            handler.postDelayed(timeoutTask, 25 * 400);
        } else {
            // write to BLE
            if (BluetoothServer.getInstance().connected) {
                BluetoothServer.getInstance().currentCommand = this;
                BluetoothServer.getInstance().write(request);
                handler.postDelayed(timeoutTask, 25 * 400);
            } else {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
            }
        }
    }

    public void sendQuietWithTimeout(byte[] data) {
        // Same schedule as sendWithTimeout, without the name check; running out of resends stays
        // silent and leaves currentCommand set, and only a dropped link is reported.
        final byte[] request = BluetoothPacketCodec.buildDefaultPacket(getAddress(), getType(), getSubType(), data);
        timeoutRemaining = 30000;

        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (timeoutRemaining == 0) {
                    // Ends the chain without notifying the listener.
                    handler.removeCallbacks(timeoutTask);
                } else {
                    timeoutRemaining = timeoutRemaining - 15000;
                    if (UsbConnectionManager.getInstance().connected) {
                        if (timeoutRemaining == 15000) {
                            LogUtils.e("超时发送", "第二次");
                        } else {
                            LogUtils.e("超时发送", "第三次");
                        }
                        UsbConnectionManager.getInstance().bulkWrite(request);
                        handler.postDelayed(timeoutTask, 25 * 400);
                    } else {
                        if (BluetoothServer.getInstance().connected) {
                            if (timeoutRemaining == 15000) {
                                LogUtils.e("超时发送", "第二次");
                            } else {
                                LogUtils.e("超时发送", "第三次");
                            }
                            BluetoothServer.getInstance().write(request);
                            handler.postDelayed(timeoutTask, 25 * 400);
                        } else {
                            handler.removeCallbacks(this);
                            notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
                        }
                    }
                }
            }
        };
        // write by USB
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().bulkWrite(request);
            handler.postDelayed(timeoutTask, 25 * 400);
        } else {
            // write to BLE
            if (BluetoothServer.getInstance().connected) {
                BluetoothServer.getInstance().currentCommand = this;
                BluetoothServer.getInstance().write(request);
                handler.postDelayed(timeoutTask, 25 * 400);
            } else {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
            }
        }
    }

    public void sendWithoutTimeout(byte[] data) {
        // Single write that registers the command but starts no timer, so a missing reply is never
        // reported; there is no device-name check.
        final byte[] request = BluetoothPacketCodec.buildDefaultPacket(getAddress(), getType(), getSubType(), data);
        // write by USB
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().listener = this;
            UsbConnectionManager.getInstance().bulkWrite(request);
        } else {
            if (BluetoothServer.getInstance().connected) {
                BluetoothServer.getInstance().currentCommand = this;
                BluetoothServer.getInstance().write(request);
            } else {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.bluetooth_is_close));
            }
        }
    }

    /**
     * Posts rather than calls, so onData runs later on the handler's thread; varargs lets a caller
     * pass single bytes.
     */
    public void notifyData(byte... data) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.obj = data;
        handler.sendMessage(msg);
    }

    /**
     * Posts the text, so onMessage runs later on the handler's thread, even when this is called
     * from a send method.
     */
    public void notifyMessage(String message) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * 发送请求（无数据）
     */
    public void sendRequest() {
        // Timed send with no payload; null is handed to buildDefaultPacket.
        sendWithTimeout(null);
    }

    public void notifyDone() {
        // Cancels the current resend task first, so a command that its subclass marks finished is
        // neither resent nor timed out; currentCommand is not cleared here.
        handler.removeCallbacks(timeoutTask);
        Message msg = new Message();
        msg.arg1 = 3;
        handler.sendMessage(msg);
    }

    public void sendQuery(){
        // Uses the fixed address 0x7F instead of getAddress() and sends once, with no timer and no
        // registration; the link choice and name check match sendFrame.
        byte[] request = BluetoothPacketCodec.buildDefaultPacket((byte)0x7F,getType(),getSubType(),null);
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().bulkWrite(request);
        } else {
            // write to BLE
            if (BluetoothServer.getInstance().connected) {
                if (!BluetoothServer.getInstance().device.getName().contains("DraraTro") && !BluetoothServer.getInstance().device.getName().contains("e-baby") && !BluetoothServer.getInstance().connectedDevice.getName().contains("MiniBaby")) {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.device_is_not_support));
                } else {
                    BluetoothServer.getInstance().write(request);
                }
            }
        }
    }

    /**
     * Packet type; it must equal byte 25 of a reply and is passed to every listener callback.
     */
    public abstract byte getType();

    /**
     * Must equal byte 24 of a reply; with a subtype of 0, an error frame is read as a length
     * error.
     */
    protected abstract byte getSubType();

    /**
     * Address byte for every packet built here except the one from sendQuery.
     */
    public abstract byte getAddress();

    /**
     * Number of payload bytes copied from offset 26 of an accepted reply; 0 yields an empty array.
     */
    public abstract int getDataLength();


    /**
     * Callbacks arrive on the handler's thread, and type is always this command's getType().
     */
    public interface ResultListener {
        /**
         * request holds the payload extracted by handleResponse or the bytes passed to notifyData.
         */
        void onData(byte type, byte... request);

        void onDone(byte type);

        void onMessage(byte type, String message);
    }
}
