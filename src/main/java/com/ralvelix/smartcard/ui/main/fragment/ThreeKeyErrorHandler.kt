/*
 * An error callback that ignores every Throwable passed to it.
 */
package com.ralvelix.smartcard.ui.main.fragment

object ThreeKeyErrorHandler:(Throwable)->Unit {
    override fun invoke(e: Throwable) {

    }

}
