/*
 * Frames command payloads, sends them to the device over the running link (OTG first, then
 * Bluetooth), and turns the device's reply or silence into listener callbacks. A send method
 * builds a frame with HandleBluetoothDateConstants.getMessageBag, registers this command as the
 * server's current abstractCommand, writes it, and schedules a retry task on the handler. The link
 * code is expected to hand incoming frames to received(byte[]), which cancels that task, checks
 * the frame, and posts a result message. The handler then calls ReceivedCommandListener on the
 * handler's thread. The fields timeOut, runnable and handler are shared by every send variant, so
 * one instance tracks only one outstanding request at a time.
 */
package com.draratro.jmd.bluetooth;

import android.os.Handler;
import android.os.Message;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.otg.OtgServer;
import com.draratro.jmd.utils.Tools;

import java.util.Arrays;

public abstract class AbstractCommand {


    /**
     * Codes carried in Message.arg1; handleMessage switches on them to choose which listener
     * method to call.
     */
    static final int RECEIVED = 1;

    static final int RECEIVEDFAIL = 2;

    static final int DISCONNECT = 3;

    /**
     * When this is null, results are dropped without error.
     */
    protected ReceivedCommandListener receivedCommandListener;
    /**
     * Retry budget in milliseconds. Each retry tick takes 15000 off it, although ticks run 10000
     * ms apart, so it counts attempts rather than elapsed time.
     */
    protected int timeOut;
    public static final int TIME_OUT = 30000;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the command, and every listener callback runs on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case RECEIVED:
                    if (receivedCommandListener != null) {
                        receivedCommandListener.receivedSuccess(getFucByte(), (byte[]) msg.obj);
                    }
                    break;
                case RECEIVEDFAIL:
                    if (receivedCommandListener != null) {
                        receivedCommandListener.receivedFail(getFucByte(), (String) msg.obj);
                    }
                    break;
                case DISCONNECT:
                    if (receivedCommandListener != null) {
                        receivedCommandListener.bluetoothDisconnected(getFucByte());
                    }
                    break;

            }
        }
    };
    /**
     * The pending retry task of the latest send. received() and bluetoothDisconnected() cancel
     * this reference only.
     */
    public Runnable runnable;


    public void send(byte[] data) {
        // The frame is built once and reused unchanged for every retry.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(), getHeader(), data);
        timeOut = TIME_OUT;
        // With timeOut starting at 30000, the first tick takes it to 15000 (logged as the second
        // send) and rewrites the frame. The second tick takes it to 0 (logged as the third send)
        // and rewrites again. The third tick, about 30 s after the first write, reports the
        // timeout failure, so the frame is written three times in total.
        this.runnable = new Runnable() {
            @Override
            public void run() {
                // Only BluetoothServer's abstractCommand is cleared here, even when the request
                // went over OTG.
                if (timeOut == 0) {
                    BluetoothServer.getInstance().abstractCommand = null;
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    handler.removeCallbacks(AbstractCommand.this.runnable);
                } else {
                    timeOut = timeOut - 15000;
                    if (OtgServer.getInstance().isRunning) {
                        if (timeOut == 15000) {
                            LogUtils.e("超时发送","第二次");
                        } else {
                            LogUtils.e("超时发送","第三次");
                        }
                        OtgServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10000);
                    } else if (BluetoothServer.getInstance().isRunning) {
                        if (timeOut == 15000) {
                            LogUtils.e("超时发送","第二次");
                        } else {
                            LogUtils.e("超时发送","第三次");
                        }
                        BluetoothServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10000);
                    } else {
                        // Neither link is up any more, so the retries stop and the caller is told
                        // to reconnect.
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };

         // The OTG link takes priority over Bluetooth whenever both report running.
         if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = AbstractCommand.this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(this.runnable, 10000);
        } else if (BluetoothServer.getInstance().isRunning) {
            // Over Bluetooth, the request is written only when the connected device's name
            // contains one of these three markers; otherwise the caller gets a "please change
            // connection" failure and nothing is written.
            if (BluetoothServer.getInstance().device.getName().contains("DraraTro")
                    || BluetoothServer.getInstance().device.getName().contains("e-baby")
                  || BluetoothServer.getInstance().device.getName().contains("MiniBaby")) {
                BluetoothServer.getInstance().abstractCommand = this;
                BluetoothServer.getInstance().write(messageBag);
                handler.postDelayed(this.runnable, 10000);
            } else {
                onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.please_change_connect));
            }
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }

    }

    /**
     * Same three-write retry as send(), but it has no device-name check, and when the budget runs
     * out it stops silently without a failure callback.
     */
    public void sendNoTimeOut(byte[] data) {
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(), getHeader(), data);
        timeOut = TIME_OUT;
        this.runnable = new Runnable() {
            @Override
            public void run() {

                if (timeOut == 0) {
                    handler.removeCallbacks(AbstractCommand.this.runnable);
                } else {
                    timeOut = timeOut - 15000;
                    if (OtgServer.getInstance().isRunning) {
                        if (timeOut == 15000) {
                            LogUtils.e("超时发送","第二次");
                        } else {
                            LogUtils.e("超时发送","第三次");
                        }
                        OtgServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10000);
                    } else if (BluetoothServer.getInstance().isRunning) {
                        if (timeOut == 15000) {
                            LogUtils.e("超时发送","第二次");
                        } else {
                            LogUtils.e("超时发送","第三次");
                        }
                        BluetoothServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10000);
                    } else {
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };

        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = AbstractCommand.this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(this.runnable, 10000);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(this.runnable, 10000);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }

    }

    /**
     * Single write with no retry task, so a missing reply produces no timeout callback; it still
     * registers this command so that a reply can be routed back.
     */
    public void sendOneTime(byte[] data) {
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(), getHeader(), data);

        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = AbstractCommand.this;
            OtgServer.getInstance().write(messageBag);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }


    /**
     * Takes an already built (for example, encrypted) frame instead of framing data itself, logs
     * it as hex, then follows the same three-write retry and timeout failure as send().
     */
    public void sendNoHandle(final byte[] messageBag) {
        timeOut = TIME_OUT;
        LogUtils.e("发送加密后数据", HandleBluetoothDateConstants.getHexString(messageBag));
        this.runnable = new Runnable() {
            @Override
            public void run() {

                if (timeOut == 0) {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_timeout_information_failure));
                    BluetoothServer.getInstance().abstractCommand = null;
                    handler.removeCallbacks(AbstractCommand.this.runnable);
                } else {
                    timeOut = timeOut - 15000;
                    if (OtgServer.getInstance().isRunning ) {
                        if (timeOut == 15000) {
                            LogUtils.e("超时发送","第二次");
                        } else {
                            LogUtils.e("超时发送","第三次");
                        }
                        OtgServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10000);
                    } else if (BluetoothServer.getInstance().isRunning) {
                        if (timeOut == 15000) {
                            LogUtils.e("超时发送","第二次");
                        } else {
                            LogUtils.e("超时发送","第三次");
                        }
                        BluetoothServer.getInstance().write(messageBag);
                        handler.postDelayed(runnable, 10000);
                    } else {
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };

        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = AbstractCommand.this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(this.runnable, 10000);
        }else if ( BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = AbstractCommand.this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(this.runnable, 10000);
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }

    }

    /**
     * Sends a frame with a null payload; how getMessageBag handles null is up to that method.
     */
    public void send() {
        send(null);
    }

    /**
     * Header, status and function bytes go into every outgoing frame. getHeader and getFucByte are
     * also matched against bytes 24 and 25 of each reply.
     */
    protected abstract byte getHeader();

    public abstract byte getStatueByte();

    public abstract byte getFucByte();

    /**
     * Answers a device-initiated exchange: the frame is written once, the command is not
     * registered and no retry is scheduled. If neither link is running, nothing happens and no
     * callback fires.
     */
    public void reply(final byte[] data) {
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(getStatueByte(), getFucByte(),
                getHeader(), data);

        if ( OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().write(messageBag);
        } else if ( BluetoothServer.getInstance().isRunning ) {
            // The first two name checks read connectDevDetail, while the third reads device.
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("DraraTro")
                    || BluetoothServer.getInstance().connectDevDetail.getName().contains("e-baby")
                    || BluetoothServer.getInstance().device.getName().contains("MiniBaby")) {
                BluetoothServer.getInstance().write(messageBag);
            } else {
                onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.please_change_connect));
            }
        }


    }

    /**
     * Same routing as reply(), but the status byte is ERROE_CODE and there is no payload, which
     * signals the device to cancel.
     */
    public void replyCancle() {
        final byte[] messageBag = HandleBluetoothDateConstants.getMessageBag(BluetoothConstants.ERROE_CODE, getFucByte(),
                getHeader(), null);

        if ( OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().write(messageBag);
        } else if ( BluetoothServer.getInstance().isRunning  ) {
            if (BluetoothServer.getInstance().connectDevDetail.getName().contains("DraraTro")
                    || BluetoothServer.getInstance().connectDevDetail.getName().contains("e-baby")
                    || BluetoothServer.getInstance().device.getName().contains("MiniBaby")) {
                BluetoothServer.getInstance().write(messageBag);
            } else {
                onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.please_change_connect));
            }
        }


    }


    /**
     * Subclass hook, called with this command's function byte, the status byte from offset 23 and
     * the extracted payload, before the listener is notified.
     */
    public abstract void received(byte funcByte, byte statusByte, byte[] content);

    /**
     * Number of payload bytes to copy from offset 26 of a successful reply; 0 yields an empty
     * array.
     */
    public abstract int getReceivedByteLength();


    /**
     * Reads a reply frame: offset 23 is the status or error code, 24 is the header, 25 is the
     * function byte and 26 starts the payload or error byte. The caller must supply at least 27
     * bytes. It returns true only for a matching, non-error reply.
     */
    public boolean received(byte[] date) {
        // The retry is cancelled before any check, so even a reply for another command stops this
        // command's retries.
        handler.removeCallbacks(runnable);
        byte statusByte = date[25];
        // A zero header combined with the error status is treated as packet loss, whatever the
        // function byte is.
        if ((date[24] == 0) && (date[23] == BluetoothConstants.ERROE_CODE)) {//丢包
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.data_miss_error));
            BluetoothServer.getInstance().abstractCommand = null;
            return false;
        }
        // A frame whose function byte or header does not match falls through to return false and
        // sends no callback.
        if (getFucByte() == statusByte && getHeader() == date[24] ) {
            if (date[23] == BluetoothConstants.ERROE_CODE) {//错误码
                byte errorByte = date[26];
                if (errorByte == BluetoothConstants.DEVICE_WORKING) {//设备正在使用中
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.the_functional_device_is_being_used));
                } else if (errorByte == BluetoothConstants.REQUEST_CODE_LENGTH_ERROR) {//长度错误
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_frame_long_data_error));
                } else if (errorByte == BluetoothConstants.REQUEST_DEVICE_CODE_ERROR) {//设备号错误
                    // A device-number error also starts a fresh device-detail request before the
                    // failure is reported.
                    BluetoothServer.getInstance().getDeviceDetailCommand.send();
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_device_number_error));
                } else if (errorByte == BluetoothConstants.REQUEST_CODE_STATUES_ERROR) {//状态错误
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_data_error));
                } else if (errorByte == BluetoothConstants.REQUEST_CODE_PARAM_ERROR) {//参数错误
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_param_error));
                } else if (errorByte == BluetoothConstants.REQUEST_CODE_CHECK_ERROR) {//校验错误
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_check_error));
                } else if (errorByte == BluetoothConstants.REQUEST_CODE_OUT_TIME) {//超时错误
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_to_receive_timeout));
                } else if (errorByte == BluetoothConstants.REQUEST_UPDATE_OUT_TIME) {//传输数据超时错误
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_update_data_timeout));
                } else {
                    //取消
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.cancle_error));
                }
                // Every error reply unregisters the Bluetooth command, so later frames are not
                // routed here.
                BluetoothServer.getInstance().abstractCommand = null;
                return false;
            } else {
                byte[] dateByte = new byte[getReceivedByteLength()];
                if (getReceivedByteLength() > 0) {
                    // Arrays.copyOfRange pads with zeros when the frame is shorter than 26 plus
                    // the expected length. For example, a 30-byte frame with length 8 yields 4
                    // real bytes followed by 4 zeros.
                    dateByte = Arrays.copyOfRange(date, 26, 26 + getReceivedByteLength());
                }

                received(getFucByte(), date[23], dateByte);
                onReceivedMessage( dateByte);
                return true;
            }
        }
        return false;
    }

    public void setReceivedCommandListener(ReceivedCommandListener receivedCommandListener) {
        this.receivedCommandListener = receivedCommandListener;
    }

    public ReceivedCommandListener getReceivedCommandListener() {
        return receivedCommandListener;
    }

    /**
     * Callbacks are posted as messages, so the listener runs later, on the handler's thread,
     * rather than inside received().
     */
    public void onReceivedMessage(byte... data) {
        Message message = new Message();
        message.arg1 = RECEIVED;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void onReceivedFailMessage(String message) {
        Message msg = new Message();
        msg.arg1 = RECEIVEDFAIL;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Cancels any pending retry first, so no timeout failure follows the disconnect callback.
     */
    public void bluetoothDisconnected() {
        handler.removeCallbacks(runnable);
        Message msg = new Message();
        msg.arg1 = DISCONNECT;
        handler.sendMessage(msg);
    }

    /**
     * Transforms the array in place, 16 bytes at a time, and returns the same array. A trailing
     * part shorter than 16 bytes is left untouched. For example, with 40 bytes, blocks 0–15 and
     * 16–31 are transformed and 32–39 are kept as they were.
     */
    public byte[] aesEncrypt(byte[] date) {
        byte[] byte_128_1 = {0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] encryptResult = new byte[16];
        for (int i = 0; i < date.length / 16; i++) {
            System.arraycopy(date, i * 16, encryptResult, 0, 16);
            try {
                encryptResult = Tools.encodeAES(encryptResult,
                        byte_128_1);
            } catch (Exception e) {
                // If encoding throws, the block copied in just before is written back, so that
                // block stays as it was.
                e.printStackTrace();
            }
            System.arraycopy(encryptResult, 0, date, i * 16, 16);
        }
        return date;
    }

    /**
     * Inverse of aesEncrypt with the same in-place, whole-block rule.
     */
    public byte[] aesDecrypt(byte[] date) {
        byte[] byte_128_1 = {0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        byte[] decryptResult = new byte[16];
        for (int i = 0; i < date.length / 16; i++) {
            System.arraycopy(date, i * 16, decryptResult, 0, 16);
            try {
                decryptResult = Tools.discodeAES(decryptResult, byte_128_1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.arraycopy(decryptResult, 0, date, i * 16, 16);
        }

        return date;
    }


    /**
     * Receives the outcome of one request, with the function byte identifying which command it
     * came from.
     */
    public interface ReceivedCommandListener {
        void receivedSuccess(byte functionByte, byte... date);

        void receivedFail(byte function, String message);

        void bluetoothDisconnected(byte function);
    }
}
