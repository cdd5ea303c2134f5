/*
 * Screen that builds the shared ids byte array from one of two modes, posts "start_down" on RxBus,
 * then closes. The add_key and lost_key tabs show or hide the tv_id input and swap their highlight
 * colours. The create button treats that visibility as the chosen mode.
 */
package com.ralvelix.smartcard.ui.remote

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.clj.fastble.baserx.RxBus
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.widget.keyboard.KeyboardEditText as KeyboardEditTexts
import com.dalralio.common.utils.ids
import com.dalralio.common.utils.toast

class EditIdActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_edit_id

    override fun initView() {
        title = getString(R.string.s33)
        findViewById<TextView>(R.id.add_key).setOnClickListener {
            findViewById<KeyboardEditTexts>(R.id.tv_id).visibility = View.VISIBLE
            findViewById<TextView>(R.id.add_key).setBackgroundColor(resources.getColor(R.color.green))
            findViewById<TextView>(R.id.lost_key).setBackgroundColor(resources.getColor(R.color.grep))
        }
        findViewById<TextView>(R.id.lost_key).setOnClickListener {
            findViewById<KeyboardEditTexts>(R.id.tv_id).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.lost_key).setBackgroundColor(resources.getColor(R.color.green))
            findViewById<TextView>(R.id.add_key).setBackgroundColor(resources.getColor(R.color.grep))
        }
        findViewById<Button>(R.id.create_control).setOnClickListener {
            // Visibility of tv_id is the only mode flag; before either tab is tapped it is
            // whatever the layout declares.
            if (findViewById<KeyboardEditTexts>(R.id.tv_id).visibility == View.VISIBLE) {
                if (findViewById<KeyboardEditTexts>(R.id.tv_id).text.toString().length == 8) {
                    ids=HandleBluetoothDateUtils.stringToByte(findViewById<KeyboardEditTexts>(R.id.tv_id).text.toString())
                    val hand  = byteArrayOf(0)
                    // A 0 byte is prefixed to the converted text, so bytes [b1..bn] become [0,
                    // b1..bn]; the other mode stores a lone 1 instead.
                    ids=HandleBluetoothDateUtils.concat(hand, ids!!)
                    // Posted only after ids is assigned, so a "start_down" listener that reads ids
                    // sees the new value.
                    RxBus.getInstance().post("start_down", "")
                    finish()
                } else {
                    toast(
                        this@EditIdActivity.getString(R.string.s34)
                    )
                }
            }else{
                ids= ByteArray(1)
                ids!![0]=1
                RxBus.getInstance().post("start_down", "")
                finish()
            }
        }
    }
}
