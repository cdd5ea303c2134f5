package com.ralvelix.smartcard.ui.remote

/**
 * Upload failures are dropped: no message is shown, no retry happens.
 */
internal object UploadLogErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
