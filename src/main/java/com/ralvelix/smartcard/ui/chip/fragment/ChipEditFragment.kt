/*
 * Shows a chip's settings from a RemoteEditEntity argument in TextViews and lets the user change
 * each one through dialogs or other activities. Changes come back two ways: String callbacks
 * registered by event name on mRxManager update the TextViews directly, and key value and remote
 * data edits also return through onActivityResult. keyValue and remoteData mirror their two
 * TextViews, and the host reads them through getKeyValue and getRemoteValue, so every path that
 * changes those views also writes the fields. When the displayed chip type is DOOYA2, every field
 * except chip type refuses editing with a toast.
 */
package com.ralvelix.smartcard.ui.chip.fragment

import android.app.Activity
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.RemoteEditEntity
import com.ralvelix.smartcard.ui.base.BaseFragment
import com.ralvelix.smartcard.ui.chip.activity.ChangeDataActivity
import com.ralvelix.smartcard.ui.chip.activity.InputValueActivity
import com.ralvelix.smartcard.ui.chip.activity.SelectRateActivity
import com.dalralio.common.utils.toast
import rx.functions.Action1

class ChipEditFragment : BaseFragment() {

    /**
     * These initial values last only until initView, which overwrites both fields with the
     * TextView contents.
     */
    private var keyValue = "0000"
    private var remoteData = "0000000000"
    // Only the first remote selection after reSet() is applied
    private var isFirst = true
    override fun getLayoutId(): Int {
        return R.layout.fragment_chip_edit
    }

    /**
     * Rearms the SELECT_REMOTE handler so that the next posted remote value is written again;
     * later values are ignored until this is called again.
     */
    fun reSet() {
        isFirst = true
    }

    override fun initView() {
        super.initView()
        // Arguments are optional: without a "data" key the TextViews keep their layout text, and
        // that text then seeds the two fields below.
        arguments?.let {
            if (it.containsKey("data")) {
                val entity = it.getParcelable<RemoteEditEntity>("data")
                view!!.findViewById<TextView>(R.id.chip_type).text = entity?.chipType
                view!!.findViewById<TextView>(R.id.rate_type).text = entity?.rate
                view!!.findViewById<TextView>(R.id.time).text = entity?.time
                view!!.findViewById<TextView>(R.id.min_maikuan).text = entity?.maikuan
                view!!.findViewById<TextView>(R.id.tiaozhi_type).text = entity?.rateType
                // Key value and remote data come from separate string arguments, not from the
                // entity.
                view!!.findViewById<TextView>(R.id.key_value).text = it.getString("keyValue")
                view!!.findViewById<TextView>(R.id.remote_data).text = it.getString("RemoteData")
            }
        }
        // The fields are read back after the arguments are applied, so the getters match what is
        // displayed.
        keyValue = view!!.findViewById<TextView>(R.id.key_value).text.toString()
        remoteData = view!!.findViewById<TextView>(R.id.remote_data).text.toString()
        // Registers a String callback under this event name; the isFirst check lets only one value
        // through per reSet() cycle.
        mRxManager.on("SELECT_REMOTE", Action1<String> { value ->
            if (isFirst) {
                isFirst = false
                view!!.findViewById<TextView>(R.id.remote_data).text = value
                remoteData = value
            }
        })
        mRxManager.on("SELECT_CHIP", Action1<String> { value ->
            view!!.findViewById<TextView>(R.id.chip_type).text = value
            // Each known chip resets remote data and key value to zero-filled placeholders of a
            // chip-specific length. For example, LX918 gets 11 remote-data characters and a
            // 3-character key value, and SHARP gets 14 and 4. A name not listed here leaves both
            // views as they were.
            if (value == "PT2240") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "0000000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "PT2262") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "00000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "AX5326") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "00000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "LX918") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "00000000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "000"
            } else if (value == "HT6P20X") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "0000000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "HT12X") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "00000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "DOOYA") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "000000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "SHARP") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "00000000000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            } else if (value == "DOOYA2") {
                view!!.findViewById<TextView>(R.id.remote_data).text = "0000000000"
                view!!.findViewById<TextView>(R.id.key_value).text = "0000"
            }
            // Both fields are read again after the branch, so they take the new placeholder
            // lengths, or keep the old text for a chip that is not listed.
            keyValue = view!!.findViewById<TextView>(R.id.key_value).text.toString()
            remoteData = view!!.findViewById<TextView>(R.id.remote_data).text.toString()
        })
        // This handler and the three after it only update the display; none of them touches
        // keyValue or remoteData.
        mRxManager.on("SELECT_RATE", Action1<String> { value ->
            view!!.findViewById<TextView>(R.id.tiaozhi_type).text = value
        })
        mRxManager.on("SELECT_TIME", Action1<String> { value ->
            view!!.findViewById<TextView>(R.id.time).text = value
        })
        mRxManager.on("SELECT_MAIKUAN", Action1<String> { value ->
            view!!.findViewById<TextView>(R.id.min_maikuan).text = value
        })
        mRxManager.on("SELECT_TIAOZHI", Action1<String> { value ->
            view!!.findViewById<TextView>(R.id.rate_type).text = value
        })
        // Chip type is the only row without the DOOYA2 guard, so a DOOYA2 chip can still be
        // switched to another type.
        view!!.findViewById<LinearLayout>(R.id.ll_chip_type).setOnClickListener {
            SelectChipTypeDialogFragment().show(childFragmentManager, "selectChipTypeDialogFragment")
        }
        view!!.findViewById<LinearLayout>(R.id.ll_tiaozhi_type).setOnClickListener {
            // The guard checks the chip type text currently displayed, so it reflects the most
            // recent SELECT_CHIP value.
            if ("DOOYA2" == view!!.findViewById<TextView>(R.id.chip_type).text.toString()) {
                toast(getString(R.string.tip_no_edit))
                return@setOnClickListener
            }
            SelectRateTypeDialogFragment().show(childFragmentManager, "selectRateActivity")
        }
        view!!.findViewById<RelativeLayout>(R.id.ll_rate_type).setOnClickListener {
            if ("DOOYA2" == view!!.findViewById<TextView>(R.id.chip_type).text.toString()) {
                toast(getString(R.string.tip_no_edit))
                return@setOnClickListener
            }
            val intent = Intent(activity, SelectRateActivity().javaClass)
            intent.putExtra("rate", view!!.findViewById<TextView>(R.id.rate_type).text.toString())
            startActivity(intent)
        }
        view!!.findViewById<RelativeLayout>(R.id.ll_time).setOnClickListener {
            if ("DOOYA2" == view!!.findViewById<TextView>(R.id.chip_type).text.toString()) {
                toast(getString(R.string.tip_no_edit))
                return@setOnClickListener
            }
            // InputValueActivity is given the event name as "type"; its result comes back through
            // the matching SELECT_TIME handler, not through onActivityResult.
            val intent = Intent(activity, InputValueActivity().javaClass)
            intent.putExtra("title", getString(R.string.time))
            intent.putExtra("type", "SELECT_TIME")
            intent.putExtra("value", view!!.findViewById<TextView>(R.id.time).text.toString())
            startActivity(intent)
        }
        view!!.findViewById<RelativeLayout>(R.id.ll_min_maikuan).setOnClickListener {
            if ("DOOYA2" == view!!.findViewById<TextView>(R.id.chip_type).text.toString()) {
                toast(getString(R.string.tip_no_edit))
                return@setOnClickListener
            }
            val intent = Intent(activity, InputValueActivity().javaClass)
            intent.putExtra("title", getString(R.string.min_maikuan))
            intent.putExtra("type", "SELECT_MAIKUAN")
            intent.putExtra("value", view!!.findViewById<TextView>(R.id.min_maikuan).text.toString())
            startActivity(intent)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_key_value).setOnClickListener {
            if ("DOOYA2" == view!!.findViewById<TextView>(R.id.chip_type).text.toString()) {
                toast(getString(R.string.tip_no_edit))
                return@setOnClickListener
            }
            // For key value, the key_value label is sent as "chip" instead of a chip name, and the
            // result returns under request code 4.
            val intent = Intent(activity, ChangeDataActivity().javaClass)
            intent.putExtra("title", getString(R.string.key_value))
            intent.putExtra("chip", getString(R.string.key_value))
            intent.putExtra("value", view!!.findViewById<TextView>(R.id.key_value).text.toString())
            startActivityForResult(intent, 4)
        }
        view!!.findViewById<LinearLayout>(R.id.ll_remote_data).setOnClickListener {
            if ("DOOYA2" == view!!.findViewById<TextView>(R.id.chip_type).text.toString()) {
                toast(getString(R.string.tip_no_edit))
                return@setOnClickListener
            }
            val intent = Intent(activity, ChangeDataActivity().javaClass)
            intent.putExtra("title", getString(R.string.remote_data))
            // For remote data, the displayed chip type is sent as "chip", and the result returns
            // under request code 5.
            intent.putExtra("chip", view!!.findViewById<TextView>(R.id.chip_type).text.toString())
            intent.putExtra("value", view!!.findViewById<TextView>(R.id.remote_data).text.toString())
            startActivityForResult(intent, 5)
        }
    }

    /**
     * Returns the cached field rather than reading the TextView, so it stays correct only while
     * every write path updates both.
     */
    fun getKeyValue(): String {
        return keyValue
    }

    fun getRemoteValue(): String {
        return remoteData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves the views and the fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 4: key value edit, 5: remote data edit
            if (requestCode == 4) {
                // The "input" extra is written to the view and to the field together, so the
                // getters stay consistent with the display.
                view!!.findViewById<TextView>(R.id.key_value).text = data?.getStringExtra("input")
                keyValue = "${data?.getStringExtra("input")}"
            } else if (requestCode == 5) {
                view!!.findViewById<TextView>(R.id.remote_data).text = data?.getStringExtra("input")
                remoteData = "${data?.getStringExtra("input")}"
            }
        }
    }
}
