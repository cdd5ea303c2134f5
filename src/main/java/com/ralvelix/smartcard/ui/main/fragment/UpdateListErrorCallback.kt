package com.ralvelix.smartcard.ui.main.fragment

/**
 * A singleton error handler that prints the stack trace of any non-null Throwable.
 */
internal object UpdateListErrorCallback : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        if (p1 != null) {
            p1.printStackTrace()
        }
    }
}
