/*
 * Lets the user choose a rate value, either by typing it into the rate_type field or by tapping
 * one of twelve fixed entries shown in a four-column grid. Tapping a grid cell copies its text
 * into the field. Confirming posts the field's text on RxBus under "SELECT_TIAOZHI" and closes the
 * screen. The field starts with the "rate" intent extra.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.annotation.SuppressLint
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
import kotlinx.android.synthetic.main.activity_select_rate.*

class SelectRateActivity : BaseActivity() {

    // Backs the grid adapter. getItemCount reads it, so it must be assigned before the
    // RecyclerView asks for item counts, or an UninitializedPropertyAccessException follows.
    lateinit var list: ArrayList<String>

    override fun initView() {

        title = getString(R.string.rate)
        initList()
        bt_confirm.setOnClickListener {
            // Posts whatever text the field holds when tapped, typed or picked, then finishes.
            RxBus.getInstance().post("SELECT_TIAOZHI", rate_type.text.toString())
            finish()
        }
        rate_type.setText(intent.getStringExtra("rate"))
        // Puts the cursor after the prefilled text so that typing appends to it.
        rate_type.setSelection(rate_type.length())
        rate_type.isFocusable=true
        rate_type.isFocusableInTouchMode=true
        rate_type.requestFocus()
        rate_type.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Disables confirm once the field is emptied. A null Editable gives null != 0,
                // which is true, so the button stays enabled in that case.
                bt_confirm.isEnabled = s?.length != 0
            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_rate
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        list = ArrayList()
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
        // The adapter exists only if initList has already run; otherwise the ?. call skips the
        // refresh.
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        // Four columns, so the twelve entries fill three rows.
        val gridLayoutManager = GridLayoutManager(this, 4)
        recylerView.layoutManager = gridLayoutManager
        recylerView.adapter = MyAdapter()
    }

    inner class MyAdapter : RecyclerView.Adapter<MyAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            return TextViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_select_rate,
                    parent, false
                )
            )
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            // The listener is set again on every bind, which replaces the one from the holder's
            // earlier position, so a recycled cell writes its current entry.
            holder.root.setOnClickListener {
                rate_type.setText(list[position])
                rate_type.setSelection(rate_type.length())
            }
            holder.tvName.text = list[position]
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.rate)
            var root: LinearLayout = itemView.findViewById(R.id.root)
        }
    }
}
