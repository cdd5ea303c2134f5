/*
 * Shows a dialog with a vertical list of remote-control update entries. Each row shows a name, an
 * image, a formatted update time, a remark, and a badge picked from the entry's log type and the
 * stored language. onCreateView inflates the layout, wires the close button, sets up the layout
 * manager and adapter, then refreshes the list. The inner adapter reads the dialog's shared list
 * directly, and tapping a row opens NormalRemoteDetailActivity for that entry.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.annotation.SuppressLint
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
import com.ralvelix.smartcard.ui.remote.NormalRemoteDetailActivity
import com.ralvelix.smartcard.ui.remote.entity.RemoteControlEntity
import com.dalralio.common.utils.LANG
import com.draratro.common.commonutils.TimeUtil
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.load

class NormalRemoteUpdateDialog : DialogFragment() {
    lateinit var recylerView: RecyclerView
    /**
     * The adapter reads this list by position for both the count and the binding, so changes to it
     * only appear after initData refreshes the adapter.
     */
    var list = ArrayList<RemoteControlEntity>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = inflater.inflate(R.layout.dialog_remote_update, null)
        recylerView = view.findViewById(R.id.recylerView)
        view.findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
        // initList must run before initData; otherwise the adapter is still null and the refresh
        // does nothing.
        initList()
        initData()
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun initData() {
        // Rebinds every visible row from the current list; when no adapter is set, the safe call
        // makes this a no-op.
        recylerView.adapter?.notifyDataSetChanged()

    }



    private fun initList() {
        recylerView.layoutManager =  LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recylerView.adapter= AdviseAdapter()
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so its default background can be cleared here and
        // only the inflated layout shows.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_remote_update, parent, false)
            )
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                val intent = Intent()
                // activity!! throws if the fragment is detached by the time the row is tapped.
                intent.setClass(activity!!, NormalRemoteDetailActivity::class.java)
                intent.putExtra("carName","")
                // The position is captured when the row is bound; the entity must be Serializable
                // or Parcelable to go into the Intent.
                intent.putExtra("remoteControlEntity",list[position])
                startActivity(intent);
            }
            holder.tvName.text = list[position].getdName()
            holder.img_avater.load(list[position].getdImgurl(), R.drawable.rc_image_error)
            // The update time is converted to Long before it is formatted.
            holder.tvTime.text =  TimeUtil.getStringByFormat(list[position].getdUpdateTime().toLong())
            // Log type 1 shows the update badge and 2 the new badge; with language "en", type 2
            // loads rc_new_en, and with no stored language the "zh" default picks the Chinese
            // image.
            if(list[position].logType==1){
                holder.lv_check_image.visibility= View.VISIBLE
                if (this@NormalRemoteUpdateDialog.getData(LANG, "zh").contains("zh")) {
                    holder.lv_check_image.load(R.drawable.rc_up_zh)
                }else{
                    holder.lv_check_image.load(R.drawable.rc_up_en)
                }
            }else if(list[position].logType==2){
                holder.lv_check_image.visibility= View.VISIBLE
                if (this@NormalRemoteUpdateDialog.getData(LANG, "zh").contains("zh")) {
                    holder.lv_check_image.load(R.drawable.rc_new_zh)
                }else{
                    holder.lv_check_image.load(R.drawable.rc_new_en)
                }

            }else{
                // Hiding is needed because a recycled holder may still show a badge from an
                // earlier row.
                holder.lv_check_image.visibility=View.GONE
            }
            var des = list[position].logRemark
            // An empty remark shows the placeholder string instead of a blank line.
            if (des == "") {
                holder.tv_des.text = getString(R.string.nothing)
            } else {
                holder.tv_des.text = list[position].logRemark
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Looks up each row view once per holder, so rebinding a recycled row skips repeated
         * findViewById calls.
         */
        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.lv_customize_item_text)
            var tvTime: TextView = itemView.findViewById(R.id.tv_time)
            var img_avater: ImageView = itemView.findViewById(R.id.lv_customize_item_image)
            var root: RelativeLayout = itemView.findViewById(R.id.root)
            var lv_check_image: ImageView = itemView.findViewById(R.id.lv_check_image)
            var tv_des: TextView = itemView.findViewById(R.id.tv_des)

        }
    }

}
