/*
 * Lets the user pick one chip from a list passed in the fragment arguments and reports that chip's
 * type over RxBus, after checking write access to external storage. When the view is created, the
 * list is read from the "list" parcelable array in the arguments, replacing the empty default, and
 * each chip's name is shown in a vertical list. A row tap stores its position in tempPostion and
 * goes through checkPermission. start then posts the chip type and closes, either at once or from
 * onRequestPermissionsResult, so the position must be kept in a field across the permission
 * request.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.Manifest
import android.content.pm.PackageManager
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

import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.ChipCopyData
import com.dalralio.common.utils.toast

import java.util.ArrayList

class SelecteChipDialogFragment : DialogFragment() {
    lateinit var recylerView: RecyclerView
    var list: ArrayList<ChipCopyData> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val view = inflater.inflate(R.layout.dialog_select_click, null)
        recylerView = view.findViewById(R.id.recylerView)
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        initList()
        // initData swaps in a new list after the adapter exists. The adapter reads the fragment's
        // list property on every call, so it sees the new items once notified.
        initData()

        return view;
    }

    fun initData() {
        // The !! throws if there is no "list" argument, so callers must put that key in the
        // arguments before showing the dialog.
        list = arguments?.getParcelableArrayList<ChipCopyData>("list")!!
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
                checkPermission(position)
            }
            // Only chipName is shown; chipType is the value posted on selection.
            holder.tvName.text = list.get(position).chipName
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

    internal fun checkPermission(position: Int) {
        // The position is saved because the permission callback receives no position and needs to
        // know which row was tapped.
        tempPostion = position
        if (ActivityCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {

            // The rationale check only adds a toast; the request below runs in both cases.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {

                toast(getString(R.string.please_give_power))

            }

            // Requesting through the fragment routes the result to this fragment's
            // onRequestPermissionsResult with request code 1.
            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                1
            )
        } else {
            start(tempPostion)
        }
    }

    var tempPostion: Int = 0
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            1 -> {
                // Request code 1 matches the one sent in checkPermission, and the stored position
                // selects the row.
                start(tempPostion)
            }
            else -> {
            }
        }
    }

    fun start(position: Int) {
        // position indexes the current list; for example, tapping the third row posts
        // list[2].chipType under SELECT_CHIP_TYPE.
        RxBus.getInstance().post("SELECT_CHIP_TYPE", list.get(position).chipType)
        dismiss()

    }
}
