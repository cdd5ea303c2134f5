/*
 * Describes the idle frame with header 0xff, function 0x7E and status 0x60; on receipt it posts a
 * one-byte array {1} under "HANDBABY" on RxBus and then replies with no function data.
 */
package com.draratro.jmd.bluetooth.command;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.bluetooth.AbstractCommand;

/**
 * 空闲命令：收到后发布通知并回复
 */

public class IdleCommand extends AbstractCommand {
    @Override
    protected byte getHeader() {
        return (byte)0xff;
    }

    @Override
    public byte getFucByte() {
        return (byte)0x7E;
    }

    @Override
    public byte getStatueByte() {
        return (byte)0x60;
    }

    @Override
    public int getReceivedByteLength() {
        // Zero expected bytes: the idle frame is handled without reading any payload.
        return 0;
    }

    @Override
    public void received(byte fucData, byte statueData, byte[] data) {
        RxBus.getInstance().post("HANDBABY",new byte[]{1});
        reply(null);
    }
}
