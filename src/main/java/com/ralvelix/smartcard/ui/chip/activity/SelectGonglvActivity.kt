/*
 * Shows a vertical list of BaomaData items passed in the intent and returns the one the user taps.
 * initData reads the serializable "data" extra as the list, and the adapter shows each item's
 * value. A tap posts that item on RxBus under the intent's "event" name and then finishes the
 * activity.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.ralvelix.smartcard.ui.chip.BaomaData
import kotlinx.android.synthetic.main.activity_select_gonglv.*

class SelectGonglvActivity : BaseActivity() {
    lateinit var list: ArrayList<BaomaData>

    override fun initView() {
        setTitle(getString(R.string.t26))
        initList()
    }

    override fun getLayoutId(): Int = R.layout.activity_select_gonglv

    override fun initData() {
        // This cast throws if the extra is missing or is not an ArrayList. The element type is
        // erased at runtime, so the items themselves are not checked here.
        list = intent.getSerializableExtra("data") as ArrayList<BaomaData>
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val linearLayoutManager = LinearLayoutManager(this)
        recylerView.layoutManager = linearLayoutManager
        recylerView.adapter = MyAdapter()
    }

    inner class MyAdapter :
        RecyclerView.Adapter<MyAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TextViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select_gonglv, parent, false)
            return TextViewHolder(v)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                // Posts the whole BaomaData object rather than the value text shown in the row,
                // using the position captured when the row was bound.
                RxBus.getInstance().post(intent.getStringExtra("event"),list[position])
                finish()
            }
            holder.tvName.text = list[position].value

        }

        override fun getItemCount(): Int {
            // Reads the lateinit list, so initData must have assigned it before the RecyclerView
            // asks for a count.
            return list.size
        }


        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.name)
            /**
             * The whole row is the click target, not just the name text.
             */
            var root: View = itemView.findViewById(R.id.root)

        }

    }

}
