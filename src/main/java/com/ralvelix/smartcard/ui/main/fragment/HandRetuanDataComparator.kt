/*
 * Sorts RemoteFileEntity items by ascending dKeyType, with nulls first; passing any other type
 * fails at the cast.
 */
package com.ralvelix.smartcard.ui.main.fragment

import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity

class HandRetuanDataComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        var b1= compareValues((o1 as RemoteFileEntity).dKeyType, (o2 as RemoteFileEntity).dKeyType)
        return b1
    }

}
