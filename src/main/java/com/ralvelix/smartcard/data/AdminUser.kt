package com.ralvelix.smartcard.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 系统用户信息
 */

class AdminUser : Parcelable {
    //管理员role
    var administrator: String? = ""
    var name: String? = ""
    var phone: String? = ""

    var tip: String? = ""
    //用户id
    var id: Int = 0

    /**
     * The user's identity. That is, one and only identity for one user
     */
    var uuid: String? = ""

    // The only constructor: fastjson (JSON.parseObject in the app's Me tab) builds a Kotlin class by
    // its no-argument constructor only when it has no other.
    constructor() {}

    /**
     * Parcel layout is uuid, id, administrator, name, phone, tip. Any of the strings may be null
     * and is read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeInt(id)
        parcel.writeString(administrator)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(tip)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static Parcelable creator field.
     */
    companion object CREATOR : Parcelable.Creator<AdminUser> {
        /**
         * Fields are read in exactly the order writeToParcel writes them, so adding or moving a field
         * means changing both methods together.
         */
        override fun createFromParcel(parcel: Parcel): AdminUser {
            return AdminUser().apply {
                uuid = parcel.readString()
                id = parcel.readInt()
                administrator = parcel.readString()
                name = parcel.readString()
                phone = parcel.readString()
                tip = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<AdminUser?> {
            return arrayOfNulls(size)
        }
    }
}
