package com.draratro.jmd.ui.device.activity;

import com.clj.fastble.baserx.RxBus;
import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.command.CrackCardReplyCommand;

/**
 * The network decode of a card (CrackCardReceivedCommand opens it with the card's 63 bytes as
 * "dates"; the DraraTro grid and Home's tip bar open it to show how the last one went). The
 * server's "card" decode gives the key, which goes back to the device on CrackCardReplyCommand;
 * Home's tip bar follows it ("receivedCrackCard", "finishCrackCard").
 */
public class CrackCardActivity extends DecodeNormalActivity {

    @Override
    protected int title() {
        return R.string.CrackCard;
    }

    @Override
    protected String kind(int type) {
        return "card";
    }

    @Override
    protected void started(int type) {
        RxBus.getInstance().post("receivedCrackCard", true);
    }

    @Override
    protected void finished(boolean success) {
        RxBus.getInstance().post("finishCrackCard", success);
    }

    @Override
    protected void answer(int type, byte[] key) {
        new CrackCardReplyCommand().send(key);
    }
}
