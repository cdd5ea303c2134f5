package com.ralvelix.smartcard.ui.remote

@Suppress("UNUSED_PARAMETER")
object LoadLikeNameErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
