package com.ralvelix.smartcard.ui.remote

@Suppress("UNUSED_PARAMETER")
object RcLastFeedbackErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
