/*
 * Parses a reply frame for type 0x00 in three steps: it checks the frame length, cancels the
 * pending timeout, and matches the frame's type and subtype bytes against this command's. An error
 * reply maps a status byte to a user message and clears the Bluetooth listener. A data reply with
 * a length over 200 stores a 200-byte chunk in payload; a later reply of 200 or less adds 69 bytes
 * and delivers the whole.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;

import java.util.Arrays;

public class ResponseCommand extends BluetoothCommand {

    byte[] payload = new byte[0];

    @Override
    public boolean handleResponse(byte[] response) {
        // Every branch below reads up to index 26, so shorter frames are rejected before the
        // timeout is touched.
        if (response.length < 27) {
            return false;
        }
        boolean dispatched = false;
        // The timeout is cancelled for any frame of 27 or more bytes, even one whose type or
        // subtype then fails to match.
        handler.removeCallbacks(timeoutTask);
        byte one = response[25];
        // Byte 24 equal to 0 together with byte 23 equal to 0x7F goes to the else branch, which
        // reports auth_lost.
        if (response[24] != 0 || response[23] != 0x7F) {
            if (getType() == one && getSubType() == response[24]) {
                if (response[23] == 0x7F) {
                    byte two = response[26];
                    if (two == 0x01) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.check_error));
                    } else if (two == 0x02) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_control_cannot));
                    } else if (two == 0x03) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_control_not_allow));
                    } else if (two == 0x04) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_control_error));
                    } else if (two == 0x05) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_no_data));
                    } else if (two == 0x06) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_data_property_not_allow));
                    } else if (two == 0x07) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_time_err));
                    } else if (two == 0x08) {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.response_timeout));
                    } else {
                        notifyMessage(AppManager.getInstance().getContext().getString(R.string.operation_faild));
                    }
                    BluetoothServer.getInstance().listener = null;
                    return false;
                } else {
                    // Bytes 1 and 2 form a big-endian length; for example, 0x01 and 0x2C give 300,
                    // which takes the over-200 branch.
                    int length = (response[1] & 0xFF) << 8;
                    length += response[2] & 0xFF;
                    if (length > 200) {
                        payload = new byte[0];
                        // The chunk is only stored here, not delivered; Arrays.copyOfRange pads
                        // with zeros if the frame ends before index 226.
                        byte[] d = Arrays.copyOfRange(response, 26, 26 + 200);
                        payload = BluetoothPacketCodec.concat(payload, d);
                    } else {
                        // The 69 bytes are appended to any stored chunk, so 200 + 69 gives 269
                        // bytes, the same figure getDataLength returns.
                        byte[] d = Arrays.copyOfRange(response, 26, 26 + 69);
                        payload = BluetoothPacketCodec.concat(payload, d);
                        onFrame(getType(), response[23], payload);
                        notifyData(payload);
                        payload = new byte[0];
                    }
                    dispatched = true;
                }
            }
        } else {
            notifyMessage(AppManager.getInstance().getContext().getString(R.string.auth_lost));
            BluetoothServer.getInstance().listener = null;
        }
        return dispatched;
    }

    @Override
    public byte getType() {
        return 0x00;
    }

    @Override
    protected byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 13 + 256;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
