/*
 * An RxJava Action1 for strings that ignores each value it receives.
 */
package com.ralvelix.smartcard.ui.remote

import rx.functions.Action1

object EmptyStringAction : Action1<String> {
    override fun call(t: String?) {
    }
}
