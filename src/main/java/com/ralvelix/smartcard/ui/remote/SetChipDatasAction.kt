/*
 * An Action1 that hands each ByteArray it receives straight to setChipDatas.
 */
package com.ralvelix.smartcard.ui.remote

import com.dalralio.common.utils.setChipDatas
import rx.functions.Action1

internal object SetChipDatasAction : Action1<ByteArray> {
    override fun call(byte: ByteArray) {
        setChipDatas(byte)
    }
}
