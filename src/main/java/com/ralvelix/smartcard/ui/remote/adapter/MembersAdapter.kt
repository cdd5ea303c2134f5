/*
 * Fills a list with MemberInfo rows. Each row shows either a car brand or a remote control, chosen
 * by its type. A letter header appears only on the first row of each letter group. A row's section
 * is the character code of the first character of its letter. getPositionForSection scans the list
 * for the first row whose upper-cased first character has that code. getView compares the two to
 * decide whether the header shows. Rows are recycled through a ViewHolder stored in the view's
 * tag.
 */
package com.ralvelix.smartcard.ui.remote.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.MemberInfo
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.dalralio.common.utils.load

class MembersAdapter : BaseAdapter(), SectionIndexer {
    private var mList: List<MemberInfo>

    init {
        this.mList = ArrayList<MemberInfo>()
    }

    /**
     * Replaces the backing list. The caller must pass a non-null list, because null fails the !!
     * check.
     */
    fun setData(mlist: List<MemberInfo>?) {
        this.mList = mlist!!
    }

    override fun getCount(): Int {
        return mList.size
    }

    override fun getItem(position: Int): MemberInfo {
        return mList.get(position)
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        // A new row is inflated only when there is no recycled view. The looked-up child views are
        // cached in the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            holder = ViewHolder()
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_control, null)!!
            holder.name = view.findViewById<View>(R.id.rc_user_name) as TextView
            holder.letter = view.findViewById<View>(R.id.letter) as TextView
            holder.img_remote = view.findViewById<ImageView>(R.id.img_remote)
            view.tag = holder

        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        // Type 1 reads carBrandEntity. Any other type reads remoteControlEntity.
        if (mList.get(position).type == 1) {
            val data: CarBrandEntity? = mList.get(position).carBrandEntity
            if (data != null) {
                holder.name!!.text = data.getdName()
                // A null brand image URL is replaced by an empty string, and rc_image_error is
                // passed as the second argument to load.
                holder.img_remote!!.load(data.dBrandImg ?: "", R.drawable.rc_image_error)
            }
        } else {
            val data: RemoteControlEntity? = mList.get(position).remoteControlEntity
            if (data != null) {
                holder.name!!.text = data.getdName() ?: ""
                holder.img_remote!!.load(data.getdImgurl(), R.drawable.rc_image_error)
            }
        }


        // For letters "A","A","B", positions 0 and 2 match the first index of their section, so
        // they show a header. Position 1 hides it.
        val section = getSectionForPosition(position)
        if (position == getPositionForSection(section)) {
            holder.letter!!.visibility = View.VISIBLE
            holder.letter!!.text = mList.get(position).letter
        } else {
            holder.letter!!.visibility = View.GONE
        }
        return view
    }

    /**
     * No section labels are offered, so the array is empty.
     */
    override fun getSections(): Array<Any?> {
        return arrayOfNulls(0)
    }

    /**
     * This is a linear scan from the top, so each call costs O(n). It returns -1 when no row
     * starts with that character code.
     */
    override fun getPositionForSection(sectionIndex: Int): Int {
        for (i in 0..getCount() - 1) {
            val sortStr: String = mList.get(i).letter
            val firstChar = sortStr.toUpperCase()[0]
            if (firstChar.toInt() == sectionIndex) {
                return i
            }
        }

        return -1
    }

    override fun getSectionForPosition(position: Int): Int {
        return mList.get(position).letter[0].toInt()
    }

    /**
     * Holds a row's child views so getView can fill a recycled row directly.
     */
    inner class ViewHolder {
        var img_remote: ImageView? = null
        var name: TextView? = null
        var letter: TextView? = null
    }
}
