/*
 * For any emitted value, sets the OTG server's isRefresh flag, then writes byte 5 with a fixed hex
 * string through HandleBluetoothDateUtils.
 */
package com.ralvelix.smartcard.ui.main.fragment

import com.draratro.jmd.otg.OtgServer
import com.clj.fastble.utils.HandleBluetoothDateUtils

import rx.functions.Action1

public object RefreshWriteAction:Action1<Boolean>{
    override fun call(b:Boolean?) {
        OtgServer.getInstance().isRefresh = true
        HandleBluetoothDateUtils.write(5.toByte(), "313233343536")
    }
}
