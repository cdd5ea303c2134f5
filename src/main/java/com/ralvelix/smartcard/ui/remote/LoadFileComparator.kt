/*
 * Orders RemoteFileEntity items by ascending dKeyType; elements of any other type fail the cast
 * with ClassCastException.
 */
package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity

class LoadFileComparator<T> : Comparator<T> { // 文件list排序

    override fun compare(o1: T, o2: T): Int {
        val ret: Int
        val type1 = (o1 as RemoteFileEntity).dKeyType
        val type2 = (o2 as RemoteFileEntity).dKeyType
        ret = type1.compareTo(type2)
        return ret
    }
}
