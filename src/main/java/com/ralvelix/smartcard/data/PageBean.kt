/*
 * Tracks paging state for list requests and can be passed between components as a Parcelable.
 * loadPage turns a refresh into page 0.
 */
package com.ralvelix.smartcard.data

import android.os.Parcel
import android.os.Parcelable

class PageBean : Parcelable {

    var rows = 5 //每页数据条数
    var isRefresh = true //是否刷新
    var page: Int = 0 //页码
    var totalCount: Int = 0 //总条数
    var totalPage: Int = 0//总页数

    /**
     * Reads the fields in the order writeToParcel writes them: page, rows, totalCount, totalPage,
     * then the refresh flag as one byte.
     */
    protected constructor(`in`: Parcel) {
        rows = 5
        isRefresh = true
        page = `in`.readInt()
        rows = `in`.readInt()
        totalCount = `in`.readInt()
        totalPage = `in`.readInt()
        isRefresh = `in`.readByte().toInt() != 0
    }

    constructor()

    /**
     * For example, page 3 gives 3 when isRefresh is false and 0 when it is true.
     */
    val loadPage: Int
        get() = if (isRefresh) 0 else page

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(page)
        dest.writeInt(rows)
        dest.writeInt(totalCount)
        dest.writeInt(totalPage)
        dest.writeByte((if (isRefresh) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageBean> {
        override fun createFromParcel(parcel: Parcel): PageBean {
            return PageBean(parcel)
        }

        override fun newArray(size: Int): Array<PageBean?> {
            return arrayOfNulls(size)
        }
    }
}
