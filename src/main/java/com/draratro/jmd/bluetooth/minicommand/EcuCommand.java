/*
 * Collects incoming byte chunks into runs whose length is a multiple of three and passes each run
 * to onReceivedMessage. Leftover bytes are kept in param between calls. received(byte[]) always
 * returns true, and the received length reported is 0.
 */
package com.draratro.jmd.bluetooth.minicommand;

import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.HandleBluetoothDateConstants;

public class EcuCommand extends AbstractCommand {
    byte []param=new byte[0];
    @Override
    public void received(byte statue, byte fuc, byte[] data) {

    }

    @Override
    public boolean received(byte[] data) {
        // A chunk of 0, 3 or 6 bytes is delivered at once and drops any held bytes. Held 2 bytes
        // plus a 4-byte chunk make 6 and are delivered.
        if(data.length%3==0) {
            param=new byte[0];
            onReceivedMessage(data);
        }
        else{
            param= HandleBluetoothDateConstants.concat(this.param,data);
            if(param.length%3==0){
                byte []p=param;
                param=new byte[0];
                onReceivedMessage(p);
            }
        }
        return true;
    }

    @Override
    public int getReceivedByteLength() {
        return 0;
    }

    @Override
    public byte getHeader() {
        return 0x10;
    }

    @Override
    public byte getStatueByte() {
        return 0x20;
    }

    @Override
    public byte getFucByte() {
        return 0x11;
    }
}
