package com.ralvelix.smartcard.ui.remote

/**
 * Failures are dropped: no message is shown and no retry happens.
 */
internal object LoadLikeNameErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {


    }
}
