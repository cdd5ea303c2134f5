/*
 * On cancel, resets the stored key position to zero, then posts STOP_WRITE with true on RxBus.
 */
package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.dalralio.common.utils.setPositionKey

object ProgressDialogCancelAction : (() -> Unit) {
    override fun invoke() {
        setPositionKey(0)
        RxBus.getInstance().post("STOP_WRITE", true)
    }

}
