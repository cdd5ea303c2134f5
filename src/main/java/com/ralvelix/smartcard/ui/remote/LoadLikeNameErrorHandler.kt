/*
 * Error callback that accepts any Throwable and does nothing with it.
 */
package com.ralvelix.smartcard.ui.remote

object LoadLikeNameErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {
    }

}
