package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity

import java.util.Comparator

import kotlin.comparisons.compareValues

/**
 * Elements must be RemoteFileEntity; if dKeyType is null, compareValues sorts it first.
 */
class LoadFileComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        //升序排列
        return compareValues((o1 as RemoteFileEntity).dKeyType,
            (o2 as RemoteFileEntity).dKeyType)
    }

}
