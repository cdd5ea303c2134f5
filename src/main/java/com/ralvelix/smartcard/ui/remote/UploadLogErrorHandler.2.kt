package com.ralvelix.smartcard.ui.remote

@Suppress("UNUSED_PARAMETER")
object UploadLogErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
