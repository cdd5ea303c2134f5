package com.ralvelix.smartcard.ui.chip.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.DialogFragment

import com.clj.fastble.baserx.RxBus

/**
 * The chip editor's modulation choice: a tap posts "ASK" or "FSK" on "SELECT_RATE" (ChipEditFragment
 * shows it; ChipEditActivity sends any value but ASK as 1) and closes.
 */
class SelectRateTypeDialogFragment : DialogFragment() {

    private val types = arrayOf("ASK", "FSK")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, types)
        list.setOnItemClickListener { _, _, position, _ ->
            RxBus.getInstance().post("SELECT_RATE", types[position])
            dismiss()
        }
        return list
    }
}
