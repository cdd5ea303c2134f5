/*
 * Error callback that discards any throwable, for calls whose failures need no handling.
 */
package com.ralvelix.smartcard.ui.system

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
