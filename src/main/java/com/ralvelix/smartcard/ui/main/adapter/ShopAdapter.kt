/*
 * ShopAdapter feeds a list widget with rows built from a mutable list of RemoteControlEntity
 * objects, one row per entry. getView inflates item_right_model only when no recycled view is
 * offered, caches the child views in a ChildViewHolder stored as the view's tag, then rebinds
 * every field from the entity at that position. The row shows the image, name, FCCID, update time
 * and date, and a type line. Badges and labels are shown or hidden from dType, testState, dFlag
 * and diyStr. addAll appends to the same list and notifies observers so the widget redraws with
 * the new rows.
 */
package com.ralvelix.smartcard.ui.main.adapter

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
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load

class ShopAdapter(mContext: Context, remoteControlEntities: ArrayList<RemoteControlEntity>):BaseAdapter(){
    private var mContext: Context? = mContext
    /**
     * The constructor's ArrayList is kept by reference, not copied, so addAll also grows the
     * caller's list.
     */
    private var remoteControlEntities: MutableList<RemoteControlEntity>? = remoteControlEntities
    private var inflater: LayoutInflater? = null
    private var isShowDetail: Boolean = false

    init {
        // The inflater is fetched once here; getView dereferences it with !!, so it must be set
        // before any row is drawn.
        inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return remoteControlEntities!!.size
    }

    fun addAll(items: List<RemoteControlEntity>) {
        remoteControlEntities!!.addAll(items)
        // Without this notification the widget would keep using the old count and miss the
        // appended rows.
        notifyDataSetChanged()
    }

    /**
     * This returns the position itself, not the entity, so callers wanting the entity must index
     * the list.
     */
    override fun getItem(position: Int) :Any{
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View
        var holder: ChildViewHolder
        // Child lookups run only for freshly inflated views; recycled views reuse the holder from
        // their tag, so every field below must be rewritten on each bind.
        if (convertView == null) {
            holder = ChildViewHolder()
            view = inflater!!.inflate(R.layout.item_right_model, parent, false)
            holder.lv_customize_item_image = view.findViewById(R.id.lv_customize_item_image) as ImageView
            holder.iv_new = view.findViewById(R.id.iv_new) as ImageView
            holder.lv_customize_item_text = view.findViewById(R.id.lv_customize_item_text) as TextView
            holder.tv_type = view.findViewById(R.id.tv_type) as TextView
            holder.tv_key = view.findViewById(R.id.tv_key) as TextView
            holder.tv_flag = view.findViewById(R.id.tv_flag) as TextView
            holder.tv_time = view.findViewById(R.id.tv_time) as TextView
            holder.tv_fccid = view.findViewById(R.id.tv_fccid) as TextView
            holder.ele_tip = view.findViewById(R.id.ele_tip) as ImageView
            holder.tv_data = view.findViewById(R.id.tv_data) as TextView
            holder.tv_chip = view.findViewById(R.id.tv_chip) as TextView?
            holder.tv_remote_type = view.findViewById(R.id.tv_remote_type) as RotateTextView?
            holder.lv_check_image = view.findViewById(R.id.lv_check_image) as ImageView?
            holder.tv_diy = view.findViewById(R.id.tv_diy) as TextView?
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ChildViewHolder
        }
        if(holder.lv_customize_item_image!=null){
            load(holder.lv_customize_item_image!!,remoteControlEntities!![position].getdImgurl(),R.drawable.rc_image_error)
        }
        holder.lv_customize_item_text!!.text  = remoteControlEntities!![position].getdName()

        holder.lv_customize_item_text!!.setTextColor(Color.BLACK)
        // An empty fccid shows the localized "nothing" string after the "FCCID" prefix instead of
        // a blank value.
        if(remoteControlEntities!![position]?.fccid != ""){
            holder.tv_fccid!!.text = "FCCID   ${remoteControlEntities!![position]?.fccid}"
        }else{
            holder.tv_fccid!!.text = "FCCID   ${mContext?.getString(R.string.nothing)}"

        }
        // formatted timestamp: characters 11..19 hold the time, 0..10 the date
        holder.tv_time!!.setText((TimeUtil.getStringByFormat(remoteControlEntities!![position].getdUpdateTime().toLong()).substring(11,19)))
        // Both substrings format the same timestamp and need the formatted text to be at least 19
        // characters long, or substring throws.
        holder.tv_data!!.text = TimeUtil.getStringByFormat(remoteControlEntities!![position].getdUpdateTime().toLong()).substring(0,10)
        // The type line is built up step by step. For example, mode "A", rate "315" and chip "X"
        // give "A  315 MHZ  X" followed by the chips string. An empty rate or chip is left out.
        holder.tv_type!!.text = remoteControlEntities!![position].getdMode()
        if(remoteControlEntities!![position].dRate != ""){
            holder.tv_type!!.text = "${holder.tv_type!!.text.toString()}  ${remoteControlEntities!![position].dRate} MHZ"
        }
        if(remoteControlEntities!![position].dChip != ""){
            holder.tv_type!!.text = "${holder.tv_type!!.text.toString()}  ${remoteControlEntities!![position].dChip} ${mContext?.getString(
                R.string.chips)}"
        }
        holder.iv_new!!.visibility = View.GONE

        // A dType of 0 hides both the rotated label and the badge. Any other value shows the label
        // at 45 degrees. Values 1 and 2 pick a language-specific badge, 7 a fixed one, and any
        // other value hides the badge and clears the label.
        if(remoteControlEntities!![position].dType == 0){
            holder.tv_remote_type!!.visibility = View.GONE
            holder.ele_tip!!.visibility =  View.GONE
        }else{
            holder.tv_remote_type!!.visibility = View.VISIBLE
            holder.tv_remote_type!!.setDegrees(45)
            when(remoteControlEntities!![position].dType){
                1-> {
                    holder.ele_tip!!.visibility =  View.VISIBLE
                    // getData is called with LANG and "zh" as its default. If mContext is null,
                    // let yields null, which is not "zh", so the English drawable is chosen.
                    if(mContext?.let { getData(context = it, LANG,"zh") } == "zh") holder.ele_tip!!.setBackgroundResource(R.drawable.smart) else holder.ele_tip!!.setBackgroundResource(R.drawable.smart_en)
                }
                2->{
                    holder.ele_tip!!.visibility =  View.VISIBLE
                    if(mContext?.let { getData(context = it, LANG,"zh") } == "zh") holder.ele_tip!!.setBackgroundResource(R.drawable.ele_zh) else holder.ele_tip!!.setBackgroundResource(R.drawable.ele_en)
                }
                7->{
                    holder.ele_tip!!.visibility =  View.VISIBLE
                    holder.ele_tip!!.setBackgroundResource(R.drawable.icon_mqb)
                }
                else ->{
                    holder.ele_tip!!.visibility =  View.GONE
                    holder.tv_remote_type!!.text = ""
                }
            }
        }
        // Only testState 1 shows the check image, again in a language-specific variant; every
        // other value hides it.
        if(remoteControlEntities!![position].testState == 1){
            holder.lv_check_image!!.visibility  =  View.VISIBLE
            if(mContext?.let { getData(context = it, LANG,"zh") } == "zh") holder.lv_check_image!!.setBackgroundResource(R.drawable.icon_has_check) else holder.lv_check_image!!.setBackgroundResource(R.drawable.icon_has_check_en)
        }else{
            holder.lv_check_image!!.visibility  =  View.GONE
        }
        // dFlag 1 hides the flag text and every other value shows it, so the else-if condition
        // always holds when reached.
        if (remoteControlEntities!![position].dFlag == 1){
            holder.tv_flag!!.visibility = View.GONE
        }else if (remoteControlEntities!![position].dFlag != 1) {
            holder.tv_flag!!.visibility = View.VISIBLE
        }
        // The custom text is shown only when diyStr is neither null nor empty; otherwise its view
        // is hidden.
        if(remoteControlEntities!![position]?.diyStr != null && !remoteControlEntities!![position]?.diyStr!!.equals("")){
            holder.tv_diy!!.visibility = View.VISIBLE
            holder.tv_diy!!.text =  remoteControlEntities!![position]?.diyStr
        }else{
            holder.tv_diy!!.visibility = View.GONE
        }

        return view
    }

    /**
     * Holds the row's child views; all fields start null and are filled once, when the row layout
     * is inflated.
     */
    inner class ChildViewHolder {
        var lv_customize_item_image: ImageView? = null
        var iv_new: ImageView? = null
        var lv_customize_item_text: TextView? = null
        var ele_tip: ImageView? = null
        var tv_remote_type: RotateTextView? = null
        var tv_type: TextView? = null
        var tv_key: TextView? = null
        var tv_time: TextView? = null
        var tv_fccid: TextView? = null
        var tv_data: TextView? = null
        var tv_chip: TextView? = null
        var lv_check_image: ImageView? = null
        var tv_flag: TextView? = null
        var tv_diy: TextView? = null
    }

}
