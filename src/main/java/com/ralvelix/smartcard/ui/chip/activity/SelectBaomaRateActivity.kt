/*
 * Lets the user pick or type a rate and sends it back on RxBus. A four-column grid shows the
 * preset values built in initData, and tapping one copies it into the rate_type field. The confirm
 * button parses that field and, when the value lies between 300 and 928, posts the typed text
 * under the intent's "event" name and closes the screen. The field starts with the intent's "rate"
 * extra, and a text watcher disables confirm while the field is empty.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.dalralio.common.utils.toast
import kotlinx.android.synthetic.main.activity_select_rate.*

class SelectBaomaRateActivity : BaseActivity() {
    lateinit var list: ArrayList<String>

    override fun initView() {
        setTitle(getString(R.string.rate))
        initList()
        bt_confirm.setOnClickListener {
            try {
                var x = rate_type.text.toString().toDouble()
                // The range includes both ends: 433.92 passes, while 299.9 or 929 shows t23. The
                // field's text is posted, not the parsed Double, so "433.920" goes out exactly as
                // typed.
                if (x in 300.0..928.0) {
                    RxBus.getInstance().post(intent.getStringExtra("event"), rate_type.text.toString())
                    finish()
                } else
                    toast(getString(R.string.t23))

            }
            catch(e: Exception){toast(getString(R.string.t25))}
        }
        tip.text = getString(R.string.t24)
        rate_type.setText(intent.getStringExtra("rate"))
        // Puts the caret after the prefilled text so that typing adds to its end.
        rate_type.setSelection(rate_type.length())
        rate_type.isFocusable = true
        rate_type.isFocusableInTouchMode = true
        rate_type.requestFocus()
        rate_type.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Since editable is non-null here, confirm is enabled only when the field holds at
                // least one character.
                bt_confirm.isEnabled = editable == null || editable.isNotEmpty()

            }
        })
    }

    override fun getLayoutId(): Int = R.layout.activity_select_rate

    override fun initData() {
        // The presets are strings with two decimals, so a chosen preset is posted exactly as
        // shown. It still has to pass the range check on confirm.
        list = ArrayList<String>()
        list.add("315.00")
        list.add("433.92")
        list.add("315.50")
        list.add("430.50")
        list.add("310.00")
        list.add("330.00")
        list.add("350.00")
        list.add("370.00")
        list.add("390.00")
        list.add("418.00")
        list.add("311.00")
        list.add("304.00")
        list.add("868.00")

        // The adapter is attached in initList, so this only redraws the grid. getItemCount reads
        // list, so list must be assigned before the grid lays out.
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val linearLayoutManager = GridLayoutManager(this, 4)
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
                .inflate(R.layout.item_select_rate, parent, false)
            return TextViewHolder(v)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // Tapping a preset only fills the field and moves the caret to its end. Nothing is
            // posted until confirm is pressed.
            holder.root.setOnClickListener {
                rate_type.setText(list[position])
                rate_type.setSelection(rate_type.length())

            }
            holder.tvName.text = list[position]

        }

        override fun getItemCount(): Int {
            return list.size
        }


        inner class TextViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.rate)
            var root: LinearLayout = itemView.findViewById(R.id.root)

        }

    }

}
