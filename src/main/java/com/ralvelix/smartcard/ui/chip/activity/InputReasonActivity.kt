/*
 * Collects a free-text reason and hands it back by posting it on RxBus under
 * "change_after_reason", then closes the screen. The confirm button is enabled only while the
 * input holds text, and it is re-checked after every edit.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.widget.ClearEditText

class InputReasonActivity : BaseActivity() {
    override fun initView() {
        setTitle("输入更换理由")
        findViewById<ClearEditText>(R.id.input).requestFocus()
        findViewById<TextView>(R.id.bt_confirm).setOnClickListener {
            // The text is read at click time, so subscribers receive exactly what is typed when
            // confirm is pressed.
            RxBus.getInstance().post("change_after_reason", findViewById<ClearEditText>(R.id.input).text.toString())
            finish()
        }
        findViewById<ClearEditText>(R.id.input).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // A null Editable gives null != 0, which is true, so in that case the button stays
                // enabled.
                findViewById<TextView>(R.id.bt_confirm).isEnabled = s?.length != 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_input_reason
    }

}
