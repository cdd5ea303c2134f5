/*
 * Sends a data packet once over whichever link is up, preferring USB to Bluetooth, and turns a
 * missing connection into a user message instead of a send. The packet is built with the codec's
 * default key and goes out without a retry timer being scheduled or a listener being registered.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.session.UsbConnectionManager;

public class DataSendCommand extends BluetoothCommand {

    @Override
    public byte getType() {
        return 0x10;
    }

    @Override
    protected byte getSubType() {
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
        // The packet is encoded before any connection check, so the same bytes go out on either
        // link.
        byte[] command = BluetoothPacketCodec.buildPacketCore((byte) 0xAA, getAddress(), getType(), getSubType(), BluetoothPacketCodec.defaultKey, data, false);
        if (UsbConnectionManager.getInstance().connected) {
            UsbConnectionManager.getInstance().bulkWrite(command);
        } else {
            if (BluetoothServer.getInstance().connected) {
                // Bluetooth sends only go to a device whose name contains "DraraTro" or "e-baby";
                // any other device gets a message instead.
                if (BluetoothServer.getInstance().device.getName().contains("DraraTro") || BluetoothServer.getInstance().device.getName().contains("e-baby")) {
                    BluetoothServer.getInstance().write(command);
                } else {
                    notifyMessage(AppManager.getInstance().getContext().getString(R.string.data_send_no_handy_baby));
                }
            } else {
                notifyMessage(AppManager.getInstance().getContext().getString(R.string.not_connected));
            }
        }
    }

    /**
     * Sends with no payload: the codec receives null as its data argument.
     */
    @Override
    public void sendRequest() {
        sendWithTimeout(null);
    }
}
