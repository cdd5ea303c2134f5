package com.ralvelix.smartcard.ui.course.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to a non-null string; type starts "1", from "0".
 * A course or manual of the Specifications list. Lists sort by title (tileStr), and the detail
 * screen receives one as a Parcelable.
 */
class CourseNew() : Parcelable, Comparable<CourseNew> {
    var type = "1"
    var cover = ""
    var flagVar =""
    var contenStr = ""
    var tileStr=""
    var introduction=""
    var lang=""
    var from="0"
    var times=""

    constructor(parcel: Parcel) : this() {
        val f = parcel.createStringArray()!!
        type = f[0]; cover = f[1]; flagVar = f[2]; contenStr = f[3]; tileStr = f[4]
        introduction = f[5]; lang = f[6]; from = f[7]; times = f[8]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringArray(arrayOf(type, cover, flagVar, contenStr, tileStr, introduction, lang, from, times))
    }

    override fun describeContents(): Int = 0

    override fun compareTo(other: CourseNew): Int = tileStr.compareTo(other.tileStr)

    companion object CREATOR : Parcelable.Creator<CourseNew> {
        override fun createFromParcel(parcel: Parcel) = CourseNew(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CourseNew>(size)
    }
}
