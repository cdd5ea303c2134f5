/*
 * Binds a list of remote-control records to rows of a list view, one row per record. getView
 * reuses a recycled row through the holder stored in its tag, or inflates item_right_model and
 * caches its child views in a ChildViewHolder. It then fills every child from the record at that
 * position: image, name, FCCID, date and time, mode text and the badges chosen by dType, testState
 * and dFlag. The adapter works on the caller's list itself, and addAll appends to it and then
 * redraws. Badge images that depend on language read LANG with "zh" as the default.
 */
package com.draratro.jmd.widget.listview.Adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.draratro.jmd.widget.RotateTextView
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load
import com.draratro.common.commonutils.TimeUtil

class RightModelAdapter(mContext: Context, remoteControlEntities: ArrayList<RemoteControlEntity>) : BaseAdapter() {
    private var inflater: LayoutInflater
    private var isShowDetail: Boolean = false;
    private var mContext: Context? = mContext
    /**
     * This is the same list object the caller passed in, not a copy, so getCount and getView see
     * any later change the caller makes to it.
     */
    private var remoteControlEntities: MutableList<RemoteControlEntity>?=remoteControlEntities


    override fun getCount(): Int {
        return remoteControlEntities!!.size
    }

    /**
     * Appends to the shared list, then calls notifyDataSetChanged so the list view asks again for
     * its count and rows.
     */
    fun addAll(items: List<RemoteControlEntity>) {
        remoteControlEntities!!.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Returns the position, not the record, so a caller that needs the entity must index its own
     * list.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ChildViewHolder
        val view: View
        // 转换视图并创建 ViewHolder
        if (convertView == null) {
            // A new row gets each child looked up once here; recycled rows skip these lookups and
            // take the holder from the view tag.
            holder = ChildViewHolder()
            // 转换视图
            view = inflater.inflate(R.layout.item_right_model, parent, false)!!
            holder.lv_customize_item_image = view.findViewById<View>(R.id.lv_customize_item_image) as ImageView
            holder.iv_new = view.findViewById<View>(R.id.iv_new) as ImageView
            holder.lv_customize_item_text = view.findViewById<View>(R.id.lv_customize_item_text) as TextView
            holder.tv_type = view.findViewById<View>(R.id.tv_type) as TextView
            holder.tv_key = view.findViewById<View>(R.id.tv_key) as TextView
            holder.tv_flag = view.findViewById<View>(R.id.tv_flag) as TextView
            holder.tv_time = view.findViewById<View>(R.id.tv_time) as TextView
            holder.tv_fccid = view.findViewById<View>(R.id.tv_fccid) as TextView
            holder.ele_tip = view.findViewById<View>(R.id.ele_tip) as ImageView
            holder.tv_data = view.findViewById<View>(R.id.tv_data) as TextView
            holder.tv_chip = view.findViewById(R.id.tv_chip)
            holder.tv_remote_type = view.findViewById(R.id.tv_remote_type)
            // Keeps the label text from the freshly inflated layout, so that it can be put back on
            // each bind.
            holder.remote_type_text = holder.tv_remote_type?.text
            holder.lv_check_image = view.findViewById(R.id.lv_check_image)
            holder.tv_diy = view.findViewById(R.id.tv_diy)
            view.tag = holder
        } else {
            holder = convertView.tag as ChildViewHolder
            view = convertView
        }
        // 设置数据视图
        if (null != holder.lv_customize_item_image) {
            // Loads the record's image URL, with rc_image_error as the error image.
            holder.lv_customize_item_image?.load(remoteControlEntities!![position].dImgurl, R.drawable.rc_image_error)
        }
        holder.lv_customize_item_text!!.setText(remoteControlEntities!![position].dName)
        holder.lv_customize_item_text!!.setTextColor(Color.BLACK)
        // An empty fccid shows the "nothing" string after the prefix instead of a blank.
        holder.tv_fccid!!.setText(if (remoteControlEntities!![position]?.fccid != "") "FCCID   ${remoteControlEntities!![position]?.fccid}" else "FCCID   ${mContext?.getString(R.string.nothing)}" )

        // The substrings need at least 19 characters, with the date in characters 0 to 9 and the
        // time in 11 to 18; a shorter string throws.
        val data = TimeUtil.getStringByFormat(remoteControlEntities!![position].dUpdateTime.toLong())
        holder.tv_time!!.setText(data.substring(11, 19))
        holder.tv_data!!.setText(data.substring(0, 10))
        // The type line grows in steps: with dMode "A", dRate "433" and dChip "B" it reads "A  433
        // MHZ  B " followed by the chips string. An empty rate or chip adds nothing.
        holder.tv_type!!.setText(remoteControlEntities!![position].dMode)
        if (remoteControlEntities!![position].dRate != ""){
            holder.tv_type!!.setText(holder.tv_type!!.text.toString() + "  " + remoteControlEntities!![position].dRate + " MHZ")
        }
        if (remoteControlEntities!![position].dChip != ""){
            holder.tv_type!!.setText(holder.tv_type!!.text.toString() + "  " + remoteControlEntities!![position].dChip + " " + mContext?.getString(R.string.chips))
        }

        // The "new" marker is hidden on every row.
        holder.iv_new!!.visibility = View.GONE

        // The else branch below blanks this label, and rows are recycled, so the saved text is
        // restored first on every bind.
        holder.tv_remote_type!!.setText(holder.remote_type_text)
        // For dType 0 both the label and the badge are hidden. Types 1, 2 and 9 show a badge
        // chosen by language, and 7 shows a fixed badge. Each of these types shows the label
        // rotated by 45 degrees. Any other type shows a blank rotated label and no badge.
        when (remoteControlEntities!![position].dType) {
            0 -> {
                holder.tv_remote_type!!.visibility = View.GONE
                holder.ele_tip!!.visibility = View.GONE
            }
            2 -> {
                holder.ele_tip!!.visibility = View.VISIBLE
                if (mContext?.getData(LANG, "zh") == "zh") {
                    holder.ele_tip!!.setBackgroundResource(R.drawable.ele_zh)
                } else {
                    holder.ele_tip!!.setBackgroundResource(R.drawable.ele_en)
                }
                holder.tv_remote_type!!.setVisibility(View.VISIBLE)
                holder.tv_remote_type!!.setDegrees(45);
            }
            9 -> {
                holder.tv_remote_type!!.setVisibility(View.VISIBLE)
                holder.tv_remote_type!!.setDegrees(45);
                if (mContext?.getData(LANG, "zh") == "zh") {
                    holder.ele_tip!!.setBackgroundResource(R.drawable.os)
                } else {
                    holder.ele_tip!!.setBackgroundResource(R.drawable.os_en)
                }
                holder.ele_tip!!.setVisibility(View.VISIBLE)
            }
            7 -> {
                holder.tv_remote_type!!.setVisibility(View.VISIBLE)
                holder.tv_remote_type!!.setDegrees(45);
                holder.ele_tip!!.setVisibility(View.VISIBLE)
                holder.ele_tip!!.setBackgroundResource(R.drawable.icon_mqb)
            }
            1 -> {
                holder.ele_tip!!.setVisibility(View.VISIBLE)
                if (mContext?.getData(LANG, "zh") == "zh") {
                    holder.ele_tip!!.setBackgroundResource(R.drawable.smart)
                } else {
                    holder.ele_tip!!.setBackgroundResource(R.drawable.smart_en)
                }
                holder.tv_remote_type!!.setVisibility(View.VISIBLE)
                holder.tv_remote_type!!.setDegrees(45);
            }
            else -> {
                holder.tv_remote_type!!.setVisibility(View.VISIBLE)
                holder.tv_remote_type!!.setDegrees(45);
                holder.ele_tip!!.setVisibility(View.GONE)
                holder.tv_remote_type!!.setText("")
            }
        }
        // Only testState 1 shows the check badge, in the image for the current language; any other
        // value hides it.
        if (remoteControlEntities!![position].testState == 1) {
            holder.lv_check_image!!.setVisibility(View.VISIBLE)
            if (mContext?.getData(LANG, "zh") == "zh") {
                holder.lv_check_image!!.setBackgroundResource(R.drawable.icon_has_check)
            } else {
                holder.lv_check_image!!.setBackgroundResource(R.drawable.icon_has_check_en)
            }
        } else {
            holder.lv_check_image!!.setVisibility(View.GONE)
        }
        // A dFlag of 1 hides the flag text, and any other value shows it.
        if (remoteControlEntities!![position].dFlag == 1) {
            holder.tv_flag!!.setVisibility(View.GONE)
        } else {
            holder.tv_flag!!.setVisibility(View.VISIBLE)
        }

        if (remoteControlEntities!![position]?.diyStr!=null && remoteControlEntities!![position]?.diyStr!="") {
            holder.tv_diy!!.setVisibility(View.GONE)
        } else {
            holder.tv_diy!!.setVisibility(View.GONE)
        }
        return view
    }
    /**
     * Holds the child views of one inflated row. A single instance stays in the row's tag for as
     * long as the row view is reused.
     */
    inner class ChildViewHolder {
        var lv_customize_item_image: ImageView? = null
        var iv_new: ImageView? = null
        var lv_check_image: ImageView? = null
        var lv_customize_item_text: TextView? = null
        var tv_type: TextView? = null
        var tv_key: TextView? = null
        var tv_flag: TextView? = null
        var tv_time: TextView? = null
        var tv_fccid: TextView? = null
        var tv_data: TextView? = null
        var ele_tip: ImageView? = null
        var tv_chip: TextView? = null
        var tv_remote_type: RotateTextView? = null
        var remote_type_text: CharSequence? = null
        var tv_diy: TextView? = null
    }
    /**
     * Runs when the adapter is built and fills the non-null inflater from the context's layout
     * inflater service, before getView can use it.
     */
    init {
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
