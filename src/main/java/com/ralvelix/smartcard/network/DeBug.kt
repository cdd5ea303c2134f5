/*
 * Kotlin helpers for debug logging, running RxJava observables and formatting timestamps. deBug
 * writes to the error log, tagged with the receiver's simple class name. runRxLambda subscribes on
 * the io scheduler and delivers results on the Android main thread, forwarding each callback to
 * the matching lambda. The extension form only passes itself on to the top-level function. Both
 * date helpers use the pattern yyyy-MM-dd HH:mm:ss and return null if formatting throws.
 */
package com.ralvelix.smartcard.network

import android.util.Log

import java.text.SimpleDateFormat

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

fun Any.deBug(msg: String) = Log.e("${this::class.java.simpleName}------->", msg)

/**
 * completed defaults to a no-op, so callers may pass only next and error.
 */
fun <T> runRxLambda(
    observable: Observable<T>,
    next: (T) -> Unit,
    error: (Throwable) -> Unit,
    completed: () -> Unit = {}
) {
    observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<T> {
            override fun onCompleted() {
                completed()
            }

            override fun onError(e: Throwable) {
                error(e)
            }

            override fun onNext(t: T) {
                next(t)
            }
        })
}

/**
 * The same, called on the observable itself: `service.xxx(map).runRxLambda({ ... }, { ... })`.
 */
@JvmName("runRxLambdaOn")
fun <T> Observable<T>.runRxLambda(next: (T) -> Unit, error: (Throwable) -> Unit, completed: () -> Unit = {}) =
    runRxLambda(this, next, error, completed)

fun getStringByFormat(milliseconds: Long): String? {
    var thisDateTime: String? = null
    try {
        //milliseconds表示要转换日期的毫秒值
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The Long is boxed to a Number, which DateFormat treats as epoch milliseconds.
        thisDateTime = dateFormat.format(milliseconds)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return thisDateTime
}

fun getCurTime(): String? {
    var thisDateTime: String? = null
    try {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        thisDateTime = dateFormat.format(System.currentTimeMillis())
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return thisDateTime
}
