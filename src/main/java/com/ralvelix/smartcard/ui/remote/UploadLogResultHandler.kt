/*
 * Result callback for log upload that ignores the returned ReturnData.
 */
package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.data.ReturnData

object UploadLogResultHandler : ((ReturnData<String>) -> Unit) {
    override fun invoke(it: ReturnData<String>) {}
}
