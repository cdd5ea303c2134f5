/*
 * Reassembles incoming chunks into blocks whose length is a multiple of three and hands each
 * complete block to notifyData. Other chunks accumulate in the buffer until the total length fits.
 */
package com.draratro.jmd.bluetooth.request;

import com.draratro.jmd.bluetooth.BluetoothCommand;
import com.draratro.jmd.bluetooth.BluetoothPacketCodec;

public class FrameAssemblerCommand extends BluetoothCommand {

    byte[] buffer = new byte[0];

    @Override
    public boolean handleResponse(byte[] response) {
        // A chunk whose length is already a multiple of three, including an empty one, is
        // delivered as it is and drops anything still buffered.
        if (response.length % 3 == 0) {
            buffer = new byte[0];
            notifyData(response);
        } else {
            // Example: chunks of 4 and then 5 bytes give a 9-byte buffer, which is delivered and
            // cleared.
            buffer = BluetoothPacketCodec.concat(buffer,response);
            if (buffer.length % 3 == 0) {
                byte[] delivery = buffer;
                buffer = new byte[0];
                notifyData(delivery);
            }
        }
        return true;
    }

    @Override
    public byte getType() {
        return 0x11;
    }

    @Override
    public byte getSubType() {
        return 0x10;
    }

    @Override
    public int getDataLength() {
        return 0;
    }

    @Override
    public byte getAddress() {
        return 0x20;
    }

    @Override
    public void onFrame(byte type, byte subType, byte[] data) {

    }
}
