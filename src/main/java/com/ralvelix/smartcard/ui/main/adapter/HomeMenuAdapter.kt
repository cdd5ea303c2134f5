/*
 * Shows a list of menu entries as RecyclerView rows, each with an icon and a title. A tap does not
 * act locally; it posts the entry's type on the RxBus under the "CLICK_FUNC" tag for whoever
 * subscribes.
 */
package com.ralvelix.smartcard.ui.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.main.entity.MenuEntity
import com.dalralio.common.utils.load

class HomeMenuAdapter(
    private val mContext: Context,
    lists: ArrayList<MenuEntity>
) :
    RecyclerView.Adapter<HomeMenuAdapter.TextViewHolder>() {
    /**
     * Set only from the constructor argument, so the `!!` reads below rely on it staying non-null.
     */
    private var list: List<MenuEntity>? = lists


    private var inflater: LayoutInflater =
        mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_menu, parent, false)

        return TextViewHolder(view)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.image?.load(list!![position].drawableId)
        // The entry's title is a string resource id, resolved through the adapter's context.
        holder.title?.text = mContext?.getString(list!![position].title)
        holder.root.setOnClickListener {
            handClick(list!![position].type)
        }
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    inner class TextViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var image: ImageView = itemView.findViewById(R.id.imageView)
        var root: View = itemView.findViewById(R.id.root)
    }

    /**
     * Subscribers tell menu items apart only by this integer type.
     */
    private fun handClick(type: Int) {
        RxBus.getInstance().post("CLICK_FUNC", type)
    }
}
