/*
 * Sorts RemoteFileEntity items by ascending dKeyType, with null dKeyType values placed before all
 * others; null entities throw NullPointerException.
 */
package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity
import kotlin.comparisons.compareValues

internal class LoadFileKeyTypeComparator : Comparator<RemoteFileEntity> {
    override fun compare(first: RemoteFileEntity?, second: RemoteFileEntity?): Int {
        return compareValues(first!!.dKeyType, second!!.dKeyType)
    }
}
