/*
 * Shows a list of remote control update records in a dialog. Each row shows name, image, update
 * time, an optional badge and a remark. The caller fills `list` and then calls `initData()` once
 * the view exists. The adapter reads `list` directly, so any changes show after the next notify.
 * Tapping a row opens `OtherRemoteDetailActivity` with that row's entity.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import com.ralvelix.smartcard.ui.remote.OtherRemoteDetailActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load
import com.draratro.common.commonutils.TimeUtil

class OtherRemoteUpdateDialog : DialogFragment() {

    /**
     * Holds the rows the adapter shows. The dialog never fills it itself, so it stays empty until
     * a caller assigns or adds to it.
     */
    var list: ArrayList<RemoteControlEntity> = arrayListOf()

    lateinit var recylerView: RecyclerView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置Content前设定
        var v = inflater.inflate(R.layout.dialog_remote_update, null);

        recylerView = v.findViewById(R.id.recylerView)

        v.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }


        // `initList` must run first: `initData` uses a safe call on the adapter, so with no
        // adapter set it would do nothing.
        initList()
        initData()

        return v
    }

    /**
     * Tells the adapter the whole list changed. It can only be called after `onCreateView`,
     * because before that `recylerView` is an uninitialized lateinit.
     */
    fun initData() {
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = linearLayoutManager

        recylerView.adapter = AdviseAdapter()
    }

    override fun onStart() {
        super.onStart()
        // The `!!` means this only works when the fragment is shown as a dialog. The transparent
        // window background lets the layout's own background show at the dialog's edges.
        val dialog = dialog!!
            dialog.window?.let {
                //设置Window背景
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    /**
     * An inner class, so it reads the dialog's current `list` for both the count and the binding.
     */
    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TextViewHolder {

            var view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_update, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // Sends the row's entity under "remoteControlEntity" and an empty "carName" to the
            // detail screen.
            holder.root.setOnClickListener {
                var intent = Intent()
                intent.setClass(activity!!, OtherRemoteDetailActivity()::class.java)
                intent.putExtra("carName","")
                intent.putExtra("remoteControlEntity",list.get(position))
                startActivity(intent)
            }

            holder.tvName.text = list.get(position).dName

            holder.img_avater.load(list.get(position).dImgurl,R.drawable.rc_image_error)
            // `dUpdateTime` is parsed with `toLong()` before formatting, so it must hold a
            // whole-number string.
            holder.tvTime.text = TimeUtil.getStringByFormat(list.get(position).dUpdateTime.toLong())

            // A `logType` of 1 shows the "up" badge and 2 shows the "new" badge. The stored LANG
            // value defaults to "zh", and any value containing "zh" picks the Chinese image.
            if(list.get(position).logType == 1){
                holder.lv_check_image.visibility = View.VISIBLE
                if(getData(this@OtherRemoteUpdateDialog, LANG,"zh").contains("zh")){
                    holder.lv_check_image.load( R.drawable.rc_up_zh)
                }else{
                    holder.lv_check_image.load( R.drawable.rc_up_en)
                }
            }else if(list.get(position).logType == 2){
                holder.lv_check_image.visibility = View.VISIBLE
                if(getData(this@OtherRemoteUpdateDialog, LANG,"zh").contains("zh")){
                    holder.lv_check_image.load( R.drawable.rc_new_zh)
                }else{
                    holder.lv_check_image.load( R.drawable.rc_new_en)
                }
            }else{
                // This reset is needed because recycled holders may still show a badge from an
                // earlier row.
                holder.lv_check_image.visibility = View.GONE
            }

            // An empty remark shows the `nothing` string instead of a blank line.
            if(list.get(position).logRemark == ""){
                holder.tv_des.setText(getString(R.string.nothing))
            }else{
                holder.tv_des.setText(list.get(position).logRemark)
            }


        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Looks up the row's child views once when a row is inflated, and reuses them each time
         * the row is bound.
         */
        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            var tvName: TextView = itemView.findViewById(R.id.lv_customize_item_text)

            var tvTime: TextView = itemView.findViewById(R.id.tv_time)

            var img_avater: ImageView = itemView.findViewById(R.id.lv_customize_item_image)

            var root : RelativeLayout = itemView.findViewById(R.id.root)

            var lv_check_image: ImageView = itemView.findViewById(R.id.lv_check_image)

            var tv_des: TextView = itemView.findViewById(R.id.tv_des)



        }

    }
}
