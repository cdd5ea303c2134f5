/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package com.ralvelix.smartcard.ui.remote

object RcLastfeedbackErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
    }

}
