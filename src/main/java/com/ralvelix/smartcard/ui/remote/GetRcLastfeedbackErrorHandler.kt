/*
 * Takes any Throwable and does nothing with it, so no feedback appears.
 */
package com.ralvelix.smartcard.ui.remote

internal object GetRcLastfeedbackErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {

    }
}
