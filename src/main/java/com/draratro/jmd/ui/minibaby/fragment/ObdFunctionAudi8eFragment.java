package com.draratro.jmd.ui.minibaby.fragment;

import com.draratro.jmd.bluetooth.AbstractCommand;
import com.draratro.jmd.bluetooth.minicommand.ReadAudi8ECommand;

/**
 * The Audi 8E tab of the MiniBaby's OBD functions: the read goes through ReadAudi8ECommand and
 * there is nothing to copy.
 */
public class ObdFunctionAudi8eFragment extends ObdFunctionFragment {

    @Override
    AbstractCommand createReadCommand() {
        return new ReadAudi8ECommand();
    }
}
