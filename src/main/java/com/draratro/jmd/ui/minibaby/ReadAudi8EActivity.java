package com.draratro.jmd.ui.minibaby;

import com.draratro.jmd.R;
import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.minicommand.ReadAudi8ECommand;

/**
 * Assistant: reads the Audi key data of this kind through the MiniBaby (ReadAudi8ECommand; the reply's first
 * byte is the status, 1 for read) and shows it.
 */
public class ReadAudi8EActivity extends ReadOnlineDataActivity {

    @Override
    int titleId() {
        return R.string.read_audi8e;
    }

    @Override
    AbstractCommand createReadCommand() {
        return new ReadAudi8ECommand();
    }

    @Override
    boolean offersCopy() {
        return false;
    }
}
