/*
 * Dialog that lists BydRemoteBean entries in a vertical RecyclerView, showing each entry's image
 * and name. Tapping a row stores that entry's type in the public type field and closes the dialog,
 * leaving the choice for whoever holds the fragment to read. The adapter reads the fragment's list
 * directly on every bind. Filling or replacing list and then calling initData therefore refreshes
 * the rows. onStart clears the window background so only the layout's own background shows.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.BydRemoteBean
import com.dalralio.common.utils.load

class BydSelectDialogFragment : DialogFragment() {
    /**
     * Stays 0 until a row is tapped, then holds the type of the tapped entry.
     */
    var type = 0
    lateinit var recylerView: RecyclerView
    /**
     * Read live by the adapter, so the row count always matches its current size.
     */
    var list: ArrayList<BydRemoteBean> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe calls skip this setup when the fragment has no dialog attached.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(R.layout.dialog_byd, null)
        recylerView = view.findViewById(R.id.recylerView)
        // The adapter must be attached before initData; otherwise adapter?. is null and the
        // refresh is skipped.
        initList()
        initData()
        return view
    }

    fun initData() {
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = layoutManager
        val adapter = AdviseAdapter()
        recylerView.adapter = adapter
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_remote_byd, parent, false)
            return TextViewHolder(view)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                // The position is the one bound to this row, and list[position] is read only when
                // the tap happens.
                type = list[position].type
                dismiss()
            }
            holder.icon.load( list[position].imgUrl, R.drawable.rc_image_error)
            holder.tv_title.text =  list[position].typyName

        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tv_title: TextView = itemView.findViewById(R.id.tv_title)
            var icon: ImageView = itemView.findViewById(R.id.icon)
            var root: View = itemView.findViewById(R.id.root)

        }
    }


    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            // ColorDrawable(0) is fully transparent, replacing the default dialog window
            // background.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

}
