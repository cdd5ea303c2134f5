/*
 * Holds the signed-in account's profile, credentials, device token and permission flags, and
 * passes them between components as a Parcelable. The Parcel constructor and writeToParcel must
 * keep the same field order: six strings starting with thumbAvatar, then isAdmin, bleCarAuthor and
 * isRegistration as ints.
 */
package com.ralvelix.smartcard.data

import android.os.Parcel
import android.os.Parcelable

class UserInfo : Parcelable {
    var nickName = "" //用户昵称
    var username = "" //账号
    var password = "" //密码
    var uuid = "" //用户帐号id
    var thumbAvatar = ""//头像的 uri
    var jmdtoken = ""//手机唯一标识
    var isAdmin = 0 //是否是超级管理员
    var bleCarAuthor = 0 //是否含有钥匙权限
    /**
     * An instance made with the no-argument constructor starts with this set to 1.
     */
    var isRegistration = 1 //是否注册


    constructor(parcel: Parcel) {
        // Each readString().toString() turns a null string in the parcel into the text "null", so
        // these fields never hold null.
        thumbAvatar = parcel.readString().toString()
        username = parcel.readString().toString()
        password = parcel.readString().toString()
        uuid = parcel.readString().toString()
        nickName = parcel.readString().toString()
        jmdtoken = parcel.readString().toString()
        isAdmin = parcel.readInt()
        bleCarAuthor = parcel.readInt()
        isRegistration = parcel.readInt()
    }

    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbAvatar)
        parcel.writeString(username)
        parcel.writeString(password)
        parcel.writeString(uuid)
        parcel.writeString(nickName)
        parcel.writeString(jmdtoken)
        parcel.writeInt(isAdmin)
        parcel.writeInt(bleCarAuthor)
        parcel.writeInt(isRegistration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
