package com.draratro.jmd.ui.minibaby;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.minicommand.ReadAudi4Command;

/**
 * Assistant: reads the Audi key data of this kind through the MiniBaby (ReadAudi4Command; the reply's first
 * byte is the status, 1 for read) and shows it.
 */
public class ReadAudi4Activity extends ReadOnlineDataActivity {

    @Override
    int titleId() {
        return R.string.read_audi4;
    }

    @Override
    AbstractCommand createReadCommand() {
        return new ReadAudi4Command();
    }

    @Override
    boolean offersCopy() {
        return false;
    }
}
