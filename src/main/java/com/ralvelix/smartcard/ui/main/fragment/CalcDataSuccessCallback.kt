/*
 * Forwards a successful ReturnData<WelcomeData> unchanged to the shared callback;
 * CalcDataErrorCallback feeds that same callback with code 502 on failure.
 */
package com.ralvelix.smartcard.ui.main.fragment

import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.data.WelcomeData

internal class CalcDataSuccessCallback(private val callbacks: (ReturnData<*>) -> Unit) : (ReturnData<WelcomeData>) -> Unit {
    override fun invoke(result: ReturnData<WelcomeData>) {
        callbacks.invoke(result)
    }
}
