/*
 * Turns any failure into an empty ReturnData with error_code 502 and hands it to the callback that
 * also gets successful results, so callers handle both outcomes in one place.
 */
package com.ralvelix.smartcard.ui.main.fragment

import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.data.WelcomeData

internal class CalcDataErrorCallback(private val callbacks: (ReturnData<*>) -> Unit) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        if (error != null) {
            error.printStackTrace()
        }
        val returnData = ReturnData<WelcomeData>()
        returnData.error_code = (502)
        callbacks.invoke(returnData)
    }
}
