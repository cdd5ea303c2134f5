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
 * The chip editor's chip choice: a tap posts the chip's name on "SELECT_CHIP" (ChipEditFragment
 * sets its data and key fields from it) and closes.
 */
class SelectChipTypeDialogFragment : DialogFragment() {

    private val chips = arrayOf("PT2240", "PT2262", "AX5326", "LX918", "HT6P20X", "HT12X", "DOOYA", "SHARP", "DOOYA2")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val list = ListView(requireContext())
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, chips)
        list.setOnItemClickListener { _, _, position, _ ->
            RxBus.getInstance().post("SELECT_CHIP", chips[position])
            dismiss()
        }
        return list
    }
}
