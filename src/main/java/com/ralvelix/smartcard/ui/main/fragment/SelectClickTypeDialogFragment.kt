/*
 * Shows a titleless dialog listing two click-type labels and reports the chosen one over RxBus.
 * onCreateView inflates the layout, wires the close icon, installs a vertical list with its
 * adapter, and then lets initData fill the shared list and notify the adapter. The adapter reads
 * the same list the fragment fills. Tapping a row posts its position under the SELECT_CLICK_TYPE
 * key and dismisses the dialog. onStart makes the window background transparent so only the
 * inflated layout is drawn.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R

class SelectClickTypeDialogFragment : DialogFragment() {
    lateinit var recylerView: RecyclerView
    var list: ArrayList<String> = arrayListOf()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_select_click, null)
        recylerView = view.findViewById(R.id.recylerView)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        // initList must run first: initData notifies recylerView.adapter through a safe call, so
        // with no adapter set yet the notify would be skipped.
        initList()
        initData()

        return view;
    }

    /**
     * The order of adding fixes the posted positions, so double click is 0 and single click is 1.
     * Each call appends, so a second call would list both labels twice.
     */
    fun initData() {
        list.add(getString(R.string.double_click))
        list.add(getString(R.string.single_click))
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        recylerView.layoutManager = LinearLayoutManager(activity)
            .apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        recylerView.adapter = AdviseAdapter()
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_select_chip, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                // position is the row index at bind time; for example, tapping the second row
                // posts 1, the single-click label.
                RxBus.getInstance().post("SELECT_CLICK_TYPE", position)
                dismiss()
            }
            holder.tvName.text = list.get(position)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView
            var root: LinearLayout

            init {
                tvName = itemView.findViewById(R.id.lv_customize_item_text)
                root = itemView.findViewById(R.id.root)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
