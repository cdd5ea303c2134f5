/*
 * Returns fixed hook values for one command with a seven-byte expected reply. Here getHeader is
 * public rather than protected, and a parsed reply is only logged.
 */
package com.draratro.jmd.bluetooth.command;

import com.draratro.common.commonutils.LogUtils;
import com.draratro.jmd.bluetooth.AbstractCommand;

public class RemoteFinishCommand extends AbstractCommand {
    @Override
    public void received(byte statueByte, byte fucByte, byte[] dataBytes) {
        LogUtils.e("进来了");
    }

    @Override
    public byte getStatueByte() {
        return 32;
    }

    @Override
    public int getReceivedByteLength() {
        return 7;
    }


    @Override
    public byte getFucByte() {
        return 0x04;
    }

    @Override
    public byte getHeader() {
        return 0x06;
    }
}
