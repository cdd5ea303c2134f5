/*
 * Sends a frame built with lead byte 0xAA, status 0x20, function 0x10 and header 0x10. It goes
 * over OTG when that link is running, otherwise over Bluetooth. When neither link can take the
 * frame, a failure message is reported instead. Incoming replies to the three-argument callback
 * are ignored.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.common.baseapp.AppManager;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.BluetoothServer;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;
import com.draratro.jmd.otg.OtgServer;

public class GetMiniModeCommand extends AbstractCommand {
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    /**
     * The no-argument send passes a null body to the framed send.
     */
    @Override
    public void send() {
        this.send(null);
    }

    @Override
    public void send(byte[] contentBytes) {
        // The frame also carries HandleBluetoothDateConstants.machine and the flag false. This
        // override writes once, with no retry timer, and does not register itself on either
        // server.
        byte[] sendBytes = HandleBluetoothDateConstants.getMessageBag((byte) 0xAA, getStatueByte(), getFucByte(), getHeader(),
                HandleBluetoothDateConstants.machine, contentBytes, false);
        // OTG is checked first, so it wins when both links are running.
        if (OtgServer.getInstance().isRunning) {
            OtgServer.getInstance().write(sendBytes);
        } else if (BluetoothServer.getInstance().isRunning) {
            // Over Bluetooth the frame goes only to devices whose name contains DraraTro or
            // e-baby. Any other name gets the change-connection failure instead.
            if(!BluetoothServer.getInstance().device.getName().contains("DraraTro")&&!BluetoothServer.getInstance().device.getName().contains("e-baby")){
                onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.please_change_connect));
            }
            else {
                 BluetoothServer.getInstance().write(sendBytes);
            }
        } else {
            onReceivedFailMessage(AppManager.getAppManager().currentActivity().getString(R.string.unconnected_device_please_connect_again));
        }
    }
    @Override
    public int getReceivedByteLength() {
        return 1;
    }

    @Override
    protected byte getHeader() {
        return 0x10;
    }

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0x10;
    }
}
