/*
 * Forwards each raw byte array handed to received(byte...) onto the RxBus under the tag
 * received_draratro and returns true. Every frame hook returns 0, and the three-argument received
 * does nothing.
 */
package com.draratro.jmd.bluetooth.command;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.bluetooth.AbstractCommand;

public class RedateAnythingCommand extends AbstractCommand {

    @Override
    public byte getStatueByte() {
        return 0;
    }

    @Override
    public int getReceivedByteLength() {
        return 0;
    }


    @Override
    protected byte getHeader() {
        return 0;
    }

    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {

    }

    @Override
    public byte getFucByte() {
        return 0;
    }

    //简单的实现就是在这个命令里面将这个命令接受的数据给rxbus发送出去就可以了
    @Override
    public boolean received(byte... bytes) {
        RxBus.getInstance().post("received_draratro", bytes);
        return true;
    }
}
