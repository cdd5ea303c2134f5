/*
 * Fills a ListView with car brand names, one text row per CarBrandEntity, and paints a row white
 * when its matching flagArray entry is true. Rows reuse inflated views through a ViewHolder kept
 * in the view tag, and the highlight follows whatever flagArray holds when each row is drawn.
 */
package com.draratro.jmd.widget.listview.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity

class LeftModelAdapter// 左边的车型品牌
(mContext: Context, private val carBrandEntities: List<CarBrandEntity>, private val flagArray: ArrayList<Boolean>) : BaseAdapter() {

    private val inflater: LayoutInflater

    init {
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return carBrandEntities.size
    }

    // Returns the index itself, not the entity.
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var holder: ViewHolder
        var view = convertView

        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // TextView cached in the tag.
        if (convertView == null) {

            holder = ViewHolder()
            view = inflater.inflate(R.layout.lv_item_left_model, parent, false)
            holder.lv_left_item_text = view!!.findViewById<View>(R.id.lv_left_item_text) as TextView

            view.tag = holder
        } else {
            holder = view!!.tag as ViewHolder
        }

        // Text and background are set on every call because a recycled row still shows the
        // previous position's values.
        holder.lv_left_item_text!!.text = carBrandEntities[position].getdName()

        // flagArray needs an entry for every brand position; a false entry sets color 0, which is
        // fully transparent.
        if (flagArray[position]) {
            holder.lv_left_item_text!!.setBackgroundColor(Color.rgb(255, 255, 255))
        } else {
            holder.lv_left_item_text!!.setBackgroundColor(0)
        }

        return view
    }

    inner class ViewHolder {
        var lv_left_item_text: TextView? = null
    }


}
