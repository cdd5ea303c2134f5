/*
 * OkHttp interceptor that rebuilds each outgoing request with four extra headers and then passes
 * it down the chain. The token and language values are read from the Context through getData, and
 * the language falls back to "zh". The DEVSN value joins the hex string of devInfo and the
 * language with a pipe, then passes the result through AesUtils.encrypt.
 */
package com.ralvelix.smartcard.network

import android.content.Context

import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.draratro.jmd.utils.AesUtils
import com.dalralio.common.utils.JMDTOKEN
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.devInfo
import com.dalralio.common.utils.getData

import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

class LogInterceptor(var context: Context) : Interceptor {
    companion object {
        private val TAG = LogInterceptor::class.java.simpleName
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        // addHeader appends rather than replaces, so a header that the caller already set is sent
        // twice.
        val request = chain.request()
            .newBuilder()
            .addHeader(
                "JMDToken",
                context.getData(JMDTOKEN)
            )
            .addHeader(
                "DEVTYPE",
                "Android 1.0 magic"
            )
            .addHeader(
                "langType",
                context.getData(LANG, "zh")
            )
            .addHeader(
                "DEVSN", AesUtils.encrypt(
                    (HandleBluetoothDateUtils.getHexStrings(devInfo) + "|" + context.getData(
                        LANG,
                        "zh"
                    ))
                )
            )
            .build()

        request.body()?.writeTo(Buffer())

        return chain.proceed(request)
    }
}
