/*
 * Describes one key as a Parcelable so it can be passed in a Parcel. writeToParcel and the Parcel
 * constructor handle the eleven fields in one fixed sequence that differs from their declaration
 * order; for example, keyStatus comes right after keyName. Any field added or moved must change
 * both methods in the same way, or later fields will be read from the wrong bytes.
 */
package com.ralvelix.smartcard.ui.main.entity

import android.os.Parcel
import android.os.Parcelable

class KeyInfo() : Parcelable {
    var keyName: String = ""//按键名
    var keyType: Byte = 0x64//按键id
    var keyImg: String = ""//按键图片ID
    var keyBrand: String = ""//卡品牌
    var isComplete: Byte = -1//按键录取/录取成功/录取失败
    var showType: String = ""
    var keyStatus: Int = 0 //用来判断录取或者使用中
    var isPwd: Int = 0  //是否学习密码
    var isUse: Int = 0  //当前锁
    var fileId: Long = 0
    var page: Int = 0  //页数

    /**
     * Reads the fields in exactly the sequence writeToParcel wrote them.
     */
    constructor(parcel: Parcel) : this() {
        // readString can return null, and toString on null gives the text "null" rather than an
        // empty string.
        keyName = parcel.readString().toString()
        keyStatus = parcel.readInt()
        keyType = parcel.readByte()
        keyImg = parcel.readString().toString()
        keyBrand = parcel.readString().toString()
        isPwd = parcel.readInt()
        isComplete = parcel.readByte()
        isUse = parcel.readInt()
        fileId = parcel.readLong()
        showType = parcel.readString().toString()
        page = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(keyName)
        parcel.writeInt(keyStatus)
        parcel.writeByte(keyType)
        parcel.writeString(keyImg)
        parcel.writeString(keyBrand)
        parcel.writeInt(isPwd)
        parcel.writeByte(isComplete)
        parcel.writeInt(isUse)
        parcel.writeLong(fileId)
        parcel.writeString(showType)
        parcel.writeInt(page)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<KeyInfo> {
        override fun createFromParcel(parcel: Parcel): KeyInfo {
            return KeyInfo(parcel)
        }

        override fun newArray(size: Int): Array<KeyInfo?> {
            return arrayOfNulls(size)
        }
    }


}
