/*
 * A singleton RxJava Action1 that accepts a BleDevice, which may be null, and ignores it.
 */
package com.ralvelix.smartcard.ui.main.fragment

import com.clj.fastble.data.BleDevice

import rx.functions.Action1

internal object BleDeviceNoOpCallback : Action1<BleDevice?> {
    override fun call(bleDevice: BleDevice?) {

    }

}
