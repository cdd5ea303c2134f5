package com.ralvelix.smartcard.ui.remote

import com.dalralio.common.utils.setChipDatas

import rx.functions.Action1

/**
 * Forwards each emitted byte array unchanged to setChipDatas.
 */
object ChipDataAction : Action1<ByteArray> {
    override fun call(s: ByteArray) {
        setChipDatas(s)
    }
}
