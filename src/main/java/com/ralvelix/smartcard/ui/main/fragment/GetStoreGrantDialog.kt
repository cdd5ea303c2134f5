/*
 * Shows an agreement dialog that the user must accept before continuing. Submitting with the
 * checkbox ticked closes the dialog and posts true under "user_right" on RxBus for subscribers
 * elsewhere; submitting unticked only shows a toast. Quitting closes the dialog and finishes the
 * host activity, and the read link opens the agreement page chosen by the stored language.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.ChipCopyData
import com.draratro.jmd.ui.system.WebActivity
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.getData
import com.dalralio.common.utils.toast

class GetStoreGrantDialog : DialogFragment() {
    lateinit var recylerView: RecyclerView
    var list = arrayListOf<ChipCopyData>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A window feature must be requested before content is added, so it is requested while the
        // view is being built.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        val view = inflater.inflate(R.layout.dialog_get_store, null)
        val checkBox = view.findViewById<CheckBox>(R.id.checkbox)
        view.findViewById<TextView>(R.id.sumit).setOnClickListener {
            if (checkBox.isChecked) {
                dismiss()
                RxBus.getInstance().post("user_right",true)
            } else {
                toast(getString(R.string.s31))
            }
        }
        view.findViewById<TextView>(R.id.quit).setOnClickListener {
            dismiss()
            activity!!.finish()
        }
        view.findViewById<TextView>(R.id.ll_read).setOnClickListener {
           // When no language is stored, the value falls back to "zh", so the first page opens;
           // any other stored value opens the second.
           if(getData(LANG,"zh")=="zh"){
               WebActivity.startAction(activity!!,"https://docs.example/A/agreement.html",true)
           }else{
               WebActivity.startAction(activity!!,"https://docs.example/A/agreement-en.html",true)
           }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // A color with zero alpha makes the window background transparent, so only the layout's
        // own drawing shows; the window exists by onStart.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(0x00000000))
    }


}
