package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Orders RemoteFileEntity items by dKeyType; any other element type throws ClassCastException.
 */
class LoadEditFileComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        //升序排列
        return compareValues((o1 as RemoteFileEntity).dKeyType,
            (o2 as RemoteFileEntity).dKeyType)
    }
}
