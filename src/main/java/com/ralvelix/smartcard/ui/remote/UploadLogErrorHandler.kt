/*
 * Error callback for log upload that silently discards any Throwable.
 */
package com.ralvelix.smartcard.ui.remote

object UploadLogErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(it: Throwable) {}
}
