/*
 * Shows one row per car brand with its dName text, and highlights rows whose flag is true in the
 * parallel flagArray with a white background. The other rows stay transparent. getView reads the
 * entity and the flag at the same position, so flagArray must be at least as long as
 * carBrandEntities. Flags are read only when a row is bound.
 */
package com.ralvelix.smartcard.ui.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.remote.entity.CarBrandEntity

class ShopTypeAdapter(
    mContext: Context,
    private val carBrandEntities: List<CarBrandEntity>,
    private val flagArray: ArrayList<Boolean>
) : BaseAdapter() {

    private val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return carBrandEntities.size
    }

    /**
     * Returns the position itself rather than the brand entity, so callers must index
     * carBrandEntities to get the brand.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder
        val view: View
        // With no recycled view, a row is inflated and its holder is stored in the tag. Otherwise
        // the holder is read back from the recycled view's tag.
        if (convertView == null) {
            holder = ViewHolder()
            view = inflater.inflate(R.layout.lv_item_left_model, parent, false)
            holder.lv_left_item_text = view.findViewById<View>(R.id.lv_left_item_text) as TextView
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        holder.lv_left_item_text!!.text = carBrandEntities[position].dName
        val b: Boolean = flagArray[position]
        // Both branches set the background because rows are recycled: a reused row that was white
        // would otherwise stay highlighted.
        if (b) {
            holder.lv_left_item_text!!.setBackgroundColor(Color.rgb(255, 255, 255))
        } else {
            holder.lv_left_item_text!!.setBackgroundColor(Color.TRANSPARENT)
        }
        return view
    }

    inner class ViewHolder {
        var lv_left_item_text: TextView? = null
    }

}
