/*
 * Parcelable remote file record: an id, a description, brand, key type and style codes, a file url
 * with its md5, a remote id and the file content. Android rebuilds it from a parcel through
 * CREATOR, and the parcel constructor must read the fields in the order writeToParcel writes them.
 */
package com.ralvelix.smartcard.ui.remote.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * As a data class, equals, hashCode and toString use only id, since the other fields live in the
 * body, so two records with the same id compare equal.
 */
data class RemoteFileEntity(var id:String):Parcelable {
        /**
         * The primary constructor reads id first, then the rest in writeToParcel's order: des,
         * d_Distinguish, dBrandId, dKeyType, dKeyStyle, dFileUrl, md5, remoteId, fileContent.
         */
        constructor(parcel: Parcel) : this(parcel.readString().toString()) {
                des = parcel.readString().toString()
                d_Distinguish = parcel.readInt()
                dBrandId = parcel.readString().toString()
                dKeyType = parcel.readInt()
                dKeyStyle = parcel.readInt()
                dFileUrl = parcel.readString().toString()
                md5 = parcel.readString().toString()
                remoteId = parcel.readInt()
                fileContent = parcel.readString().toString()
        }

        var dKeyType = 0
        var des = ""
        var d_Distinguish:Int=0
        var dBrandId = ""
        var dKeyStyle = 0
        var dFileUrl = ""

        var remoteId = 0
        var md5 = ""
        var fileContent = ""

        /** The key slot of the file, as the detail screens sort by it: its key type. */
        val keyIndex: Int get() = dKeyType

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(des)
                parcel.writeInt(d_Distinguish)
                parcel.writeString(dBrandId)
                parcel.writeInt(dKeyType)
                parcel.writeInt(dKeyStyle)
                parcel.writeString(dFileUrl)
                parcel.writeString(md5)
                parcel.writeInt(remoteId)
                parcel.writeString(fileContent)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<RemoteFileEntity> {
                override fun createFromParcel(parcel: Parcel): RemoteFileEntity {
                        return RemoteFileEntity(parcel)
                }

                override fun newArray(size: Int): Array<RemoteFileEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
