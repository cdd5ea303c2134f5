/*
 * Passes each received byte array straight to setChipDatas as an RxJava Action1.
 */
package com.ralvelix.smartcard.ui.remote

import com.dalralio.common.utils.setChipDatas

import rx.functions.Action1

object ChipDataAction : Action1<ByteArray> {
    override fun call(t: ByteArray) {
        setChipDatas(t)
    }
}
