package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.dalralio.common.utils.setPositionKey

/**
 * Resets the position key to 0, then signals STOP_WRITE on the bus.
 */
internal object ProgressDialogCancelAction : () -> Unit {
    override fun invoke() {
        0.setPositionKey()
        RxBus.getInstance().post("STOP_WRITE", true)
    }
}
