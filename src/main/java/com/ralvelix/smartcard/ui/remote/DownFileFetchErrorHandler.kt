/*
 * On any error, calls hideProcess on the listener's activity and shows the down_file_lost string
 * as a toast.
 */
package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.R
import com.dalralio.common.utils.toast

internal class DownFileFetchErrorHandler(private val listener: DownFileDownloadListener) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.activity.hideProcess()
        toast(listener.activity, listener.activity.getString(R.string.down_file_lost))
    }
}
