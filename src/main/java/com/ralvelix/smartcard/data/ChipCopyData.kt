/*
 * Carries a chip name and a numeric chip type between Android components as a Parcelable. The
 * Parcel constructor reads the two fields in the same order that writeToParcel writes them.
 */
package com.ralvelix.smartcard.data

import android.os.Parcel
import android.os.Parcelable

class ChipCopyData : Parcelable {
    var chipName = ""
    var chipType = 0

    constructor(parcel: Parcel) {
        // A null name in the parcel comes back as the text "null" through toString.
        chipName = parcel.readString().toString()
        chipType = parcel.readInt()
    }

    constructor()
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chipName)
        parcel.writeInt(chipType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChipCopyData> {
        override fun createFromParcel(parcel: Parcel): ChipCopyData {
            return ChipCopyData(parcel)
        }

        override fun newArray(size: Int): Array<ChipCopyData?> {
            return arrayOfNulls(size)
        }
    }

}
