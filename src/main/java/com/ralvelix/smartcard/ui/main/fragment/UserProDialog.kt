/*
 * Shows a titleless consent dialog with three actions. Accepting closes it and posts true under
 * user_right over RxBus, quitting closes it and finishes the hosting activity, and the read link
 * opens an agreement page in WebActivity. The page is chosen from the stored LANG value, which
 * defaults to "zh" when unset. onStart clears the window background to transparent so only the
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
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.ChipCopyData
import com.draratro.jmd.ui.system.WebActivity
import com.dalralio.common.utils.LANG
import com.dalralio.common.utils.getData

import java.util.ArrayList

class UserProDialog : DialogFragment() {
    lateinit var recylerView: RecyclerView
    var list: ArrayList<ChipCopyData> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_user_pro, null)
        view.findViewById<TextView>(R.id.sumit).setOnClickListener {
            dismiss()
            // Listeners of user_right only ever receive true from this dialog; the quit path ends
            // the activity instead of posting.
            RxBus.getInstance().post("user_right", true)
        }
        view.findViewById<TextView>(R.id.quit).setOnClickListener {
            dismiss()
            // The !! requires the dialog to still be attached to an activity when quit is tapped.
            activity!!.finish()
        }

        view.findViewById<TextView>(R.id.ll_read).setOnClickListener {
            // Chinese agreement page for the "zh" language setting, English page otherwise
            if (getData(LANG,"zh") == "zh") {
                // Both branches pass the same true flag and differ only in the page opened.
                WebActivity.startAction(
                    activity!!,
                    "https://docs.example/A/agreement.html",
                    true
                )
            } else {
                WebActivity.startAction(
                    activity!!,
                    "https://docs.example/A/agreement-en.html",
                    true
                )
            }
        }
        return view;
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog!!.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
