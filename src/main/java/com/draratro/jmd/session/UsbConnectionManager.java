package com.draratro.jmd.session;

import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.otg.OtgServer;

/**
 * The USB link as the request/response commands (BluetoothCommand) see it: the same link that
 * OtgServer opens, which keeps `connected` in step. A command that waits for its reply over USB
 * sets itself as `listener`; BluetoothServer's dispatch hands it the frames OtgServer reads.
 */
public class UsbConnectionManager {

    private static UsbConnectionManager instance;

    public boolean connected;
    public BluetoothCommand listener;
    public BluetoothCommand.ResultListener resultListener;

    public static synchronized UsbConnectionManager getInstance() {
        if (instance == null) {
            instance = new UsbConnectionManager();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Sends one frame over the USB bulk OUT endpoint; the byte count, or negative on failure. */
    public int bulkWrite(byte[] frame) {
        if (!connected) {
            return -1;
        }
        return OtgServer.getInstance().write(frame);
    }

    public int write(byte[] frame) {
        return bulkWrite(frame);
    }
}
