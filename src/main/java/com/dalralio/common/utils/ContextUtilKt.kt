/*
 * Shared Android helpers for plain and icon toasts, starting screens, storing strings in shared
 * preferences and loading images with Glide, plus process-wide mutable values for the current
 * device, chip and key state. Most helpers come in pairs, one on Context and one on Fragment. The
 * Fragment forms go through the fragment's activity, so they throw when it is not attached. Stored
 * strings use the same key as both the preferences file name and the entry name, so saveData,
 * getData and clearData must be called with matching keys. The plain functions at the end repeat
 * the extension helpers with the receiver as the first argument and expose some of the top-level
 * values through get and set functions.
 */
package com.dalralio.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar

import com.clj.fastble.data.BleDevice
import com.dalralio.common.R
import com.draratro.common.baseapp.BaseApplication
import com.dalralio.common.view.ToastImage

const val USERNAME = "username" // 用户名
const val PASSWORD = "password" // 密码的缓存键
const val AUTH = "AUTH"   // 用户权限身份
const val ISADMIN = "ISADMIN"   // 用户权限身份
const val ISAPPADMIN = "ISAPPADMIN"   // 用户权限身份
const val JMDTOKEN = "JMDTOKEN" // token的缓存键
const val KEY_PASSWORD = "KEY_PASSWORD"  // 当前钥匙密码
/**
 * keyPassword and IP are var, unlike the const keys around them, so any code in the process can
 * replace them at runtime and every later reader sees the new value.
 */
var keyPassword = "313233343536"
const val LANG="lang"
const val NICKNAME = "nickname" // 昵称
const val AVATAR = "AVATAR" // 头像
const val MAC = "mac"   //存储mac
const val UUID = "uuid"   //存储uuid
var IP = "http://203.0.113.10"   //存储域名

/**
 * These top-level vars are a single shared copy per process, and no function here resets them, so
 * values from an earlier device or key stay until a caller overwrites them.
 */
var calcNum = 0  // 当前计算数据
var currenKeyCalcStrs=""//计算报文
var ids = kotlin.ByteArray(0)
var devInfo = kotlin.ByteArray(0) // 设备信息
var connectDevice: BleDevice? = null
var keyType=ByteArray(4);
var chipType = ""
var chipDatas = byteArrayOf()
var chipEepromParamDatas = byteArrayOf()
var chipMoniParamDatas = byteArrayOf()
var keyPage = ""
var keyPageNumber = ""
var keyStyle = ""
var voltage = ""
var rond = ""
var contextCurrenFileId:Long=0
var contextCurrenRemoteType=0
var contextCurrenKey=0

var data4dByte = ""
var bydChipDatas = ""
var lot = 0.0
var lat = 0.0
var positionKey = 0

/**
 * Toast
 * length == 1 长显
 * length == 0 短显
 */
fun Context.toast(message: String?, length: Int = 0) {
    // length goes straight to Toast, so 0 and 1 match Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
    Toast.makeText(this, message, length).show()
}

fun Context.toast(message: Int, length: Int = 0) {
    Toast.makeText(this, message, length).show()
}

fun Context.toastSuccess(message: Int) {
    // The icon toasts are built on the application context rather than the receiver and shown
    // centred; applicationContext!! throws if it is null.
    ToastImage(applicationContext!!, message, R.drawable.icon_success).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

fun Context.toastError(message: Int) {
    ToastImage(applicationContext!!, message, R.drawable.ic_error).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

fun Context.toastInfo(message: Int) {
    ToastImage(applicationContext!!, message, R.drawable.ic_info).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
fun Context.toastSuccess(message: String) {
    ToastImage(applicationContext!!, message, R.drawable.icon_success).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

fun Context.toastError(message: String) {
    ToastImage(applicationContext!!, message, R.drawable.ic_error).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

fun Context.toastInfo(message: String) {
    ToastImage(applicationContext!!, message, R.drawable.ic_info).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

fun Context.startUI(clazz: Class<*>) {
    val intent = Intent()
    intent.setClass(this, clazz)
    startActivity(intent)
}



fun Fragment.startUI(clazz: Class<*>) {
    val intent=Intent()
    // activity!! throws when the fragment is not attached, so call this only while it is attached
    // to an activity.
    intent.setClass(activity!!, clazz)
    startActivity(intent)
}



fun Context.saveData(key: String, info: String?) {
    // Each key gets its own preferences file, named after the key, with one entry under that same
    // key. A null info removes the entry, as SharedPreferences.Editor.putString does with null,
    // and apply returns before the write reaches disk.
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key ,Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString(key, info)
    editor.apply()
}

fun Context.getData(key: String): String {
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key, Context.MODE_PRIVATE)
    // A missing entry comes back as "", so the !! cannot fire with this non-null default, and both
    // branches return the stored string unchanged.
    sharedPreferences.getString(key, "")!!.let {
        if(it.isNullOrEmpty()){
            return ""
        }else{
            return it
        }
    }
}

fun Context.getData(key: String, defValue: String): String {
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key, Context.MODE_PRIVATE)
    // defValue is used only when the entry is absent, and an entry stored as "" returns "" rather
    // than defValue. Example: with nothing saved under "lang" and defValue "en" the result is
    // "en", but after saveData("lang", "") the same call gives "".
    sharedPreferences.getString(key, defValue)!!.let {
        if(it.isNullOrEmpty()){
            return ""
        }else{
            return it
        }
    }
}

/**
 * Same storage scheme as Context.saveData, but info is non-null, so this form cannot remove an
 * entry.
 */
fun Fragment.saveData(key: String, info: String) {
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key ,Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.putString(key, info)
    editor.apply()
}

fun Fragment.getData(key: String): String {
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key, Context.MODE_PRIVATE)
    sharedPreferences.getString(key, "")!!.let {
        if(it.isNullOrEmpty()){
            return ""
        }else{
            return it
        }
    }
}

fun Fragment.getData(key: String, defValue: String): String {
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key, Context.MODE_PRIVATE)
    sharedPreferences.getString(key, defValue)!!.let {
        if(it.isNullOrEmpty()){
            return ""
        }else{
            return it
        }
    }
}

fun Fragment.toast(message: String?, length: Int = 0) {
    Toast.makeText(context, message, length).show()
}

fun Fragment.toastSuccess(message: Int) {
    ToastImage(activity!!, message, R.drawable.icon_success).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
fun Fragment.toastSuccess(message: String) {
    ToastImage(activity!!, message, R.drawable.icon_success).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
fun Fragment.toastError(message: Int) {
    ToastImage(activity!!, message, R.drawable.ic_error).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
fun Fragment.toastError(message: String) {
    ToastImage(activity!!, message, R.drawable.ic_error).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
fun Fragment.toastInfo(message: Int) {
    ToastImage(activity!!, message, R.drawable.ic_info).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}
fun Fragment.toastInfo(message: String) {
    ToastImage(activity!!, message, R.drawable.ic_info).apply {
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}


fun AppCompatActivity.clearData(context: Activity,key: String) {
    // Clears the whole preferences file named key; because saveData keeps one entry per file, this
    // drops only that key's value.
    val sharedPreferences = BaseApplication.App().getSharedPreferences(key, Context.MODE_PRIVATE)
    val editor = sharedPreferences.edit()
    editor.clear().apply()
}
fun Fragment.e(info: String) {
    info.let {
        Log.e("输出",it)
    }
}

fun Context.e(info: String) {
    info.let {
        Log.e("输出",it)
    }
}
/**
 * The Context and Fragment getters and setters all read and write the same two shared numbers, lot
 * and lat, whatever the receiver.
 */
fun Context.getLot(): Double{
  return lot
}

fun Context.getLat():Double{
    return lat
}

fun Fragment.getLot(): Double{
    return lot
}

fun Fragment.getLat():Double{
    return lat
}

fun Context.setLot(lots: Double){
    lot = lots
}

fun Context.setLat(lats:Double){
    lat = lats
}

fun Context.setKeyType():String{
    // Checks run in order and the first match wins. A style containing A gives "4" if it also
    // contains A1, else "1"; otherwise B gives "2", C "3", D "4", and anything else, including "",
    // gives "1". Example: "BD" gives "2", and "DA" gives "1" because A is tested first.
    if(keyStyle.contains("A")){
        if(keyStyle.contains("A1")){
            return "4";
        }else{
            return "1";
        }
    }else if(keyStyle.contains("B")){
        return "2";
    }else if(keyStyle.contains("C")){
        return "3";
    }else if(keyStyle.contains("D")){
        return "4";
    }else{
        return "1";
    }

}

fun Fragment.setKeyType():String{
    // Same mapping as Context.setKeyType, reading the same shared keyStyle.
    if(keyStyle.contains("A")){
        if(keyStyle.contains("A1")){
            return  "4";
        }else{
            return  "1";
        }
    }else if(keyStyle.contains("B")){
        return  "2";
    }else if(keyStyle.contains("C")){
        return  "3";
    }else if(keyStyle.contains("D")){
        return  "4";
    }else{
        return  "1";
    }

}

/**
 * Loads a picture (a URL or a path) into the view, showing error when it fails.
 */
fun ImageView.load(url: String?, error: Int = 0) {
    // error is a drawable resource shown when the load fails. A call with only url resolves to the
    // overload below, since Kotlin prefers the candidate that needs no default arguments.
    Glide.with(this).load(url).error(error).into(this)
}

fun ImageView.load(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun ImageView.load(resId: Int) {
    Glide.with(this).load(resId).into(this)
}

fun ImageView.loadCircle(url: String) {
    // circleCropTransform crops the loaded image to a circle before it is shown.
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

fun ImageView.loadCircle(resId: Int) {
    Glide.with(this).load(resId).apply(RequestOptions.circleCropTransform()).into(this)
}

fun snack(view: View, message: String) {
    // Shows a short Snackbar, which looks upward from view for a suitable parent to attach to.
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

/*
 * The same functions called with the receiver as the first argument, and the keys and values
 * above read and set through get and set functions, as callers written in that form use them.
 */
@JvmName("toastOf") fun toast(context: Context, message: String?) = context.toast(message)
/**
 * On the JVM an extension compiles to a static method that takes the receiver first, so
 * getData(context, key) would clash with Context.getData(key) without the JvmName. Each of these
 * forms only forwards to its extension.
 */
@JvmName("toastOf") fun toast(fragment: Fragment, message: String?) = fragment.toast(message)
@JvmName("toastSuccessOf") fun toastSuccess(fragment: Fragment, message: String) = fragment.toastSuccess(message)
@JvmName("toastErrorOf") fun toastError(fragment: Fragment, message: String) = fragment.toastError(message)
@JvmName("startUIOf") fun startUI(context: Context, clazz: Class<*>) = context.startUI(clazz)
@JvmName("startUIOf") fun startUI(fragment: Fragment, clazz: Class<*>) = fragment.startUI(clazz)
@JvmName("saveDataOf") fun saveData(context: Context, key: String, info: String?) = context.saveData(key, info)
@JvmName("getDataOf") fun getData(context: Context, key: String) = context.getData(key)
@JvmName("getDataOf") fun getData(context: Context, key: String, defValue: String) = context.getData(key, defValue)
@JvmName("getDataOf") fun getData(fragment: Fragment, key: String) = fragment.getData(key)
@JvmName("getDataOf") fun getData(fragment: Fragment, key: String, defValue: String) = fragment.getData(key, defValue)
@JvmName("eOf") fun e(context: Context, info: String) = context.e(info)
@JvmName("getLatOf") fun getLat(context: Context) = context.getLat()
@JvmName("getLotOf") fun getLot(context: Context) = context.getLot()
@JvmName("setKeyTypeOf") fun setKeyType(context: Context) = context.setKeyType()
@JvmName("loadOf") fun load(imageView: ImageView, url: String?, error: Int) = imageView.load(url, error)
@JvmName("loadOf") fun load(imageView: ImageView, url: String?) = imageView.load(url)
@JvmName("loadOf") fun load(imageView: ImageView, resId: Int) = imageView.load(resId)
@JvmName("loadCircleOf") fun loadCircle(imageView: ImageView, url: String) = imageView.loadCircle(url)
@JvmName("loadCircleOf") fun loadCircle(imageView: ImageView, resId: Int) = imageView.loadCircle(resId)

/**
 * These return the key names, not stored values; a const val has no JVM getter, so these give
 * get-function callers a way to reach the names.
 */
fun getUSERNAME() = USERNAME
fun getPASSWORD() = PASSWORD
fun getAUTH() = AUTH
fun getISADMIN() = ISADMIN
fun getJMDTOKEN() = JMDTOKEN
fun getLANG() = LANG
fun getNICKNAME() = NICKNAME
fun getAVATAR() = AVATAR
fun getUUID() = UUID

/**
 * A top-level var already compiles to a JVM setter such as setChipDatas, so these functions take
 * the assign names to avoid a clash, and both paths write the same variable.
 */
@JvmName("assignChipDatas") fun setChipDatas(value: ByteArray) { chipDatas = value }
@JvmName("assignBydChipDatas") fun setBydChipDatas(value: String) { bydChipDatas = value }
@JvmName("assignPositionKey") fun setPositionKey(value: Int) { positionKey = value }
@JvmName("assignContextCurrenKey") fun setContextCurrenKey(value: Int) { contextCurrenKey = value }
@JvmName("assignContextCurrenFileId") fun setContextCurrenFileId(value: Long) { contextCurrenFileId = value }
@JvmName("assignContextCurrenRemoteType") fun setContextCurrenRemoteType(value: Int) { contextCurrenRemoteType = value }
