package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.data.ReturnData

@Suppress("UNUSED_PARAMETER")
object UploadLogResultHandler : (ReturnData<String>) -> Unit {
    override fun invoke(it: ReturnData<String>) {}
}
