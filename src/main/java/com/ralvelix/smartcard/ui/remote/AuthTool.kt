package com.ralvelix.smartcard.ui.remote

import android.util.Base64

import com.draratro.common.baseapp.BaseApplication
import com.dalralio.common.utils.JMDTOKEN
import com.dalralio.common.utils.USERNAME
import com.dalralio.common.utils.getData

/**
 * The Authorization header of the video uploads: HTTP Basic with the logged-in account and its
 * token.
 */
object AuthTool {
    fun getBasicAuth(): String {
        val app = BaseApplication.App()
        val pair = app.getData(USERNAME) + ":" + app.getData(JMDTOKEN)
        return "Basic " + Base64.encodeToString(pair.toByteArray(), Base64.NO_WRAP)
    }
}
