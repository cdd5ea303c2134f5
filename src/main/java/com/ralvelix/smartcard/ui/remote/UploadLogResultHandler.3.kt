package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.data.ReturnData

/**
 * The upload result is ignored; success triggers no further action.
 */
internal object UploadLogResultHandler : (ReturnData<String>) -> Unit {
    override fun invoke(result: ReturnData<String>) {

    }
}
