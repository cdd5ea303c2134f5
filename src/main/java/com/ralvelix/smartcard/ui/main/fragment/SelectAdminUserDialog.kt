/*
 * Shows a dialog that lets the user pick one AdminUser from a list and announces the choice over
 * RxBus. The caller must supply arguments holding "list" (a parcelable AdminUser list) and
 * optionally "type"; initData reads both, replacing the list field, and then refreshes the adapter
 * built by initList. Tapping a row dismisses the dialog and posts the user's id under
 * "SELECT_ADMIN" when type is 1, or under "CHANGE_ADMIN" as a string otherwise, so subscribers
 * must expect these different payload types.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.AdminUser

class SelectAdminUserDialog : DialogFragment() {
    lateinit var recylerView: RecyclerView
    /**
     * Per the existing note, 1 means choosing after-sales and any other value means changing it;
     * the default 1 is used when "type" is absent.
     */
    private var type:Int=1 // 1：选择售后，其他：更换售后
    var list: ArrayList<AdminUser> = arrayListOf()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_select_click, null)
        recylerView = view.findViewById(R.id.recylerView)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        val view2 = view.findViewById<TextView>(R.id.title)
        // The title is set in code after inflation, overriding whatever text the layout gives it.
        view2.text="请选择您的专属售后"
        initList()
        initData()
        return view
    }

    fun initData() {
        // Throws NullPointerException when the fragment has no arguments at all; a missing "type"
        // key alone falls back to 1.
        type = arguments?.getInt("type",1)?:throw NullPointerException()

        // A missing "list" key also throws, so the dialog cannot open without one. Reassigning the
        // field works because the inner adapter reads `list` through the outer instance on each
        // call.
        list = arguments?.getParcelableArrayList<AdminUser>("list")?:throw NullPointerException()
        recylerView.adapter?.notifyDataSetChanged()
    }

    private fun initList() {
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL
        recylerView.layoutManager = manager
        recylerView.adapter = AdviseAdapter()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }

    inner class AdviseAdapter : RecyclerView.Adapter<AdviseAdapter.TextViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_select_admin, parent, false)
            return TextViewHolder(view)
        }

        override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
            holder.root.setOnClickListener {
                // Dismissed before posting, so the dialog closes whichever branch runs.
                dismiss()
                if (type==1){
                    RxBus.getInstance().post("SELECT_ADMIN",list[position].id)
                }else{
                    // Unlike SELECT_ADMIN, this event carries the id as a String, so subscribers
                    // must match on that type.
                    RxBus.getInstance().post("CHANGE_ADMIN",list[position].id.toString())
                }
            }
            // Name and phone are joined with two spaces, e.g. name "Ann" and phone "123" show as
            // "Ann  123".
            holder.tvName.text = list[position].name + "  " + list[position].phone
        }

        override fun getItemCount(): Int {
            return list.size
        }

        inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var tvName: TextView = itemView.findViewById(R.id.lv_customize_item_text)
            var root: LinearLayout = itemView.findViewById(R.id.root)
        }
    }


}
