/*
 * Parses reply frames for type 0x02 the same way ResponseCommand does for type 0x00, with two
 * differences: a null frame is rejected, and neither an error reply nor the auth_lost case clears
 * the Bluetooth listener. Each matching frame either stores a 200-byte chunk, or appends 69 bytes
 * and delivers the result through onFrame and notifyData.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;

import java.util.Arrays;

public class ResponseParseCommand extends BluetoothCommand {
    byte[] payload = new byte[0];

    @Override
    public boolean handleResponse(byte[] responseParse) {
        // Every branch reads bytes 23 through 26, so frames of fewer than 27 bytes are rejected
        // before the timeout is cancelled.
        if (responseParse == null || responseParse.length < 27) {
            return false;
        }
        boolean dispatched = false;
        handler.removeCallbacks(timeoutTask);
        byte one = responseParse[25]; //返回命令类型
        // Only frames with byte 24 equal to 0 and byte 23 equal to 0x7F are sent to auth_lost; any
        // other pair goes on to the type check.
        if (responseParse[24] != 0 || responseParse[23] != 0x7F) {
            // getSubType gives 0x10, so a data or error frame must carry 0x10 at byte 24 and 0x02
            // at byte 25 to be handled.
            if (getType() == one && getSubType() == responseParse[24]) {
                if (responseParse[23] == 0x7F) {
                    byte two = responseParse[26];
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
                    // Returns false, and this command's timeout task is already no longer
                    // scheduled.
                    return false;
                } else {
                    int length = (responseParse[1] & 0xFF) << 8;
                    length += responseParse[2] & 0xFF;
                    // Length bytes 0x00 0xC8 give exactly 200, which still takes the else branch;
                    // a chunk is stored only for 201 or more.
                    if (length > 200) {
                        payload = new byte[0];
                        byte[] d = Arrays.copyOfRange(responseParse, 26, 26 + 200);
                        payload = BluetoothPacketCodec.concat(payload, d);
                    } else {
                        byte[] d = Arrays.copyOfRange(responseParse, 26, 26 + 69);
                        payload = BluetoothPacketCodec.concat(payload, d);
                        // onFrame receives byte 23, not byte 24, as its subType argument.
                        onFrame(getType(), responseParse[23], payload);
                        notifyData(payload);
                        payload = new byte[0];
                    }
                    dispatched = true;
                }
            }
        } else {
            notifyMessage(AppManager.getInstance().getContext().getString(R.string.auth_lost));
        }
        return dispatched;
    }

    @Override
    public byte getType() {
        return 0x02;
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
