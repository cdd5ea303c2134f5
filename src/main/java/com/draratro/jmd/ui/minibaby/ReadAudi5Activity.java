package com.draratro.jmd.ui.minibaby;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.minicommand.ReadAudi5Command;

/**
 * Assistant: reads the Audi key data of this kind through the MiniBaby (ReadAudi5Command; the reply's first
 * byte is the status, 1 for read) and shows it.
 */
public class ReadAudi5Activity extends ReadOnlineDataActivity {

    @Override
    int titleId() {
        return R.string.read_audi5;
    }

    @Override
    AbstractCommand createReadCommand() {
        return new ReadAudi5Command();
    }

    @Override
    boolean offersCopy() {
        return false;
    }
}
