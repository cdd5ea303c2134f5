/*
 * A singleton error handler that silently drops any Throwable, including null.
 */
package com.ralvelix.smartcard.ui.main.fragment

internal object KeyBindErrorCallback : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {

    }
}
