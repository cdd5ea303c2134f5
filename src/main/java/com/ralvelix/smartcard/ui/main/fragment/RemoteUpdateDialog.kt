/*
 * Shows a dialog listing remote-control update entries in a vertical RecyclerView, where tapping a
 * row opens RemoteControlDetailActivity for that entry. onCreateView finds the views, calls
 * initList to attach the layout manager and adapter, then initData to refresh the adapter, so
 * initList must run first. The adapter reads the dialog's `list` field directly, so a refresh
 * after `list` changes redraws the rows. onStart clears the default window background so only the
 * layout's own shape shows.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.remote.RemoteControlDetailActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.dalralio.common.utils.LANG
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load

class RemoteUpdateDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; calling initData before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recylerView: RecyclerView
    /**
     * Starts empty and nothing in this class fills it, so the dialog shows zero rows unless the
     * field is set from outside.
     */
    var list: ArrayList<RemoteControlEntity> = arrayListOf()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_remote_update, null)
        recylerView = view.findViewById(R.id.recylerView)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        initList()
        initData()
        return view
    }

    /**
     * Safe call makes this a no-op when no adapter is attached yet.
     */
    fun initData() {
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = (LinearLayoutManager.VERTICAL)
        recylerView.layoutManager = manager
        recylerView.adapter = AdviseAdapter()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart for a DialogFragment shown as a dialog; the fully
        // transparent drawable replaces the default framed background.
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_update, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // The listener captures the bind-time position, so it opens whatever entry sat at that
            // index when the row was bound.
            holder.root.setOnClickListener {
                val intent = Intent()
                intent.setClass(activity?:throw NullPointerException(), RemoteControlDetailActivity().javaClass)
                intent.putExtra("carName","")
                // Passed as Parcelable under "remoteControlEntity", and "carName" is sent as an
                // empty string, so the detail screen gets no car name from here.
                intent.putExtra("remoteControlEntity",list[position] as Parcelable)
                startActivity(intent)
            }
            holder.tvName.text = list[position].getdName()
            holder.img_avater.load(list[position].getdImgurl(), R.drawable.rc_image_error)
            // The update time is turned into a Long before formatting, so a non-numeric value
            // throws NumberFormatException while binding.
            holder.tvTime.text = TimeUtil.getStringByFormat(list[position].getdUpdateTime().toLong())

            // logType 1 shows the "up" badge, 2 the "new" badge, and any other value hides it; the
            // explicit GONE branch is needed because recycled holders may still show a badge from
            // an earlier row.
            if (list[position].logType == 1) {
                holder.lv_check_image.visibility = View.VISIBLE

                // The stored language setting defaults to "zh", so the Chinese badge is used
                // unless a saved value lacks "zh"; for example "en" picks rc_up_en.
                if (  getData(this@RemoteUpdateDialog, LANG, "zh").contains("zh")){
                    holder.lv_check_image.load(R.drawable.rc_up_zh)
                }else{
                    holder.lv_check_image.load(R.drawable.rc_up_en)
                }
            } else if (list[position].logType == 2) {
                holder.lv_check_image.visibility = View.VISIBLE
                if (getData(this@RemoteUpdateDialog, LANG, "zh").contains("zh")){
                    holder.lv_check_image.load(R.drawable.rc_new_zh)
                }else{
                    holder.lv_check_image.load(R.drawable.rc_new_en)
                }
            }else{
                holder.lv_check_image.visibility = View.GONE
            }
            // An empty remark shows the R.string.nothing placeholder instead of a blank line.
            if ( list[position].logRemark == ""){
                holder.tv_des.text = getString(R.string.nothing)
            }else{
                holder.tv_des.text = list[position].logRemark
            }

        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.lv_customize_item_text)

            var tvTime:TextView = itemView.findViewById(R.id.tv_time)
            var img_avater: ImageView = itemView.findViewById(R.id.lv_customize_item_image)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
            var lv_check_image: ImageView = itemView.findViewById(R.id.lv_check_image)
            var tv_des: TextView = itemView.findViewById(R.id.tv_des)
        }
    }


}
