/*
 * An Rx callback that ignores every string value it receives.
 */
package com.ralvelix.smartcard.ui.main.fragment

import rx.functions.Action1

object EmptyStringAction: Action1<String> {
    override fun call(obj:String?) {

    }
}
