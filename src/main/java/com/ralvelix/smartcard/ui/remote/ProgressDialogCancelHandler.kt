/*
 * Resets the position key to 0, then posts true under "STOP_WRITE" on the RxBus.
 */
package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.dalralio.common.utils.setPositionKey

object ProgressDialogCancelHandler : () -> Unit {
    override fun invoke() {
        setPositionKey(0)
        RxBus.getInstance().post("STOP_WRITE", true)
    }
}
