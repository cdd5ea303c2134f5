/*
 * Parcelable media item with a type code, video and cover urls and titles, so it can be passed
 * between Android components; the parcel constructor and writeToParcel must keep one field order.
 */
package com.ralvelix.smartcard.ui.remote.entity

import android.os.Parcel
import android.os.Parcelable

class FileEntity() : Parcelable {
    var type = 0
    var videoUrl = ""
    var coverUrl = ""
    var title = ""
    var videoTitle = ""
    var videoTitleEn = ""

    /**
     * Reads in the same order writeToParcel writes: type, videoUrl, coverUrl, videoTitle,
     * videoTitleEn, title, which differs from the declaration order; reordering only one side
     * shifts every later string.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        videoUrl = parcel.readString().toString()
        coverUrl = parcel.readString().toString()
        videoTitle = parcel.readString().toString()
        videoTitleEn=parcel.readString().toString()
        title = parcel.readString().toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(videoUrl)
        parcel.writeString(coverUrl)
        parcel.writeString(videoTitle)
        parcel.writeString(videoTitleEn)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when it rebuilds a FileEntity from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<FileEntity> {
        override fun createFromParcel(parcel: Parcel): FileEntity {
            return FileEntity(parcel)
        }

        override fun newArray(size: Int): Array<FileEntity?> {
            return arrayOfNulls(size)
        }
    }
}
