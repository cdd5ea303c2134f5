/*
 * Sends the plugin open request over OTG or Bluetooth with the shared timed-resend loop, and
 * parses the raw reply itself. Parsing cancels the resend, checks the header and function bytes,
 * and maps a device error code to a message. On success it may store the sixteen identifier bytes
 * from the reply in PluginGetInfoCommand.machine. The reply payload is then passed on through
 * onReceivedMessage. Replies are read at fixed offsets, so the layout the device sends must match
 * these indexes.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.baseapp.AppManager;
import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

import java.util.Arrays;

public class PluginOpenCommand extends AbstractCommand {
    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0X0c;
    }

    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] data) {

    }

    /**
     * Returns true only when the reply matches this command and carries no error flag. The message
     * must have at least 27 bytes, because index 26 is read.
     */
    @Override
    public boolean received(byte[] receivedMessage) {
        // The retry is cancelled before any check, so even a reply that is rejected or does not
        // match stops further resends.
        handler.removeCallbacks(runnable);
        byte fucByte = receivedMessage[25];
        byte headerByte = receivedMessage[24];
        // When both the function byte (index 25) and the header byte (index 24) are zero, the
        // reply is reported as a CRC check error and rejected.
        if (fucByte == 0 && headerByte == 0) {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.crc_check_error));
            return false;
        }
        // A reply for a different command falls through to return false without reporting a
        // failure.
        if (getFucByte() == fucByte && getHeader() == headerByte) {
            // Index 23 holding 0x7f marks an error reply. Index 26 then holds the code: 1 to 8
            // select a specific message, and any other value, for example 0 or 9, gives the
            // generic one.
            if (receivedMessage[23] == (byte) 0x7f) {
                byte errorCode=receivedMessage[26];
                if (errorCode==1){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.the_functional_device_is_being_used));
                }else if (errorCode==2){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_frame_long_data_error));
                }else if (errorCode==3){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_device_number_error));
                }else if (errorCode==4){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_data_error));
                }else if (errorCode==5){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_param_error));
                }else if (errorCode==6){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_status_check_error));
                }else if (errorCode==7){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.request_command_to_receive_timeout));
                }else if (errorCode==8){
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.device_update_data_timeout));
                }else {
                    onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.cancle_error));
                }
                return false;
            }else{
                // Only status 0x60 or 0x20 updates the identifier. Any other non-error status
                // skips the update but still delivers the payload.
                if (receivedMessage[23] == (byte) 0x60||receivedMessage[23] == (byte) 0x20){
                    // copyOfRange(7, 23) takes indexes 7 through 22, which is sixteen bytes, the
                    // same length as the default identifier.
                    PluginGetInfoCommand.machine=HandleBluetoothDateConstants.dobyte2Byte(Arrays.copyOfRange(receivedMessage, 7, 23));
                }
            }
            // With getReceivedByteLength() at 1, this passes the single byte at index 26.
            onReceivedMessage(Arrays.copyOfRange(receivedMessage, 26, 26 + getReceivedByteLength()));
            return true;
        }
        return false;
    }

    @Override
    public void send(byte[] data) {
        // The frame is built once, and each resend writes these same bytes.
        final byte[] messageBag = HandleBluetoothDateConstants.getMessagePluginBag(getStatueByte(), getFucByte(), getHeader(), data);
        // Trace: 30000 → 15000 with a resend at 10 s → 0 with a resend at 20 s. The timeout is
        // reported at 30 s unless received(byte[]) removed the callback first.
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
                    // The links are checked again on each tick, OTG first, so the resend follows
                    // whichever link is currently running.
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
                        // When no link is running, the loop ends early with the not-connected
                        // message.
                        handler.removeCallbacks(this);
                        onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
                    }
                }
            }
        };
        // The command is stored on the chosen server before writing, so the parse above can run
        // for the reply that follows this write.
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().abstractCommand = this;
            OtgServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else if (BluetoothServer.getInstance().isRunning) {
            BluetoothServer.getInstance().abstractCommand = this;
            BluetoothServer.getInstance().write(messageBag);
            handler.postDelayed(runnable, 10 * 1000);
        } else {
            // Nothing is written and no timer is posted.
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }

    @Override
    protected byte getHeader() {
        return 0x07;
    }
}
