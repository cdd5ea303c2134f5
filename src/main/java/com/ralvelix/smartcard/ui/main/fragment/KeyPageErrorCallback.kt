/*
 * A singleton error handler that ignores any Throwable it receives.
 */
package com.ralvelix.smartcard.ui.main.fragment

internal object KeyPageErrorCallback : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
    }
}
