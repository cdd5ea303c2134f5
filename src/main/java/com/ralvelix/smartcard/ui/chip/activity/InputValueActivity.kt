/*
 * Edits a single value for a caller, which supplies the title, the starting value and an RxBus
 * event name as intent extras. On confirm, the edited text is posted under that event name and the
 * screen closes. The confirm button tracks whether the input is empty.
 */
package com.ralvelix.smartcard.ui.chip.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.widget.ClearEditText

class InputValueActivity : BaseActivity() {
    override fun initView() {
        setTitle(intent.getStringExtra("title"))
        findViewById<ClearEditText>(R.id.input).setText(intent.getStringExtra("value"))
        // Places the cursor after the prefilled text so typing appends to it; for example, the
        // value "abc" puts the cursor at index 3.
        findViewById<ClearEditText>(R.id.input).setSelection(findViewById<ClearEditText>(R.id.input).length())
        findViewById<ClearEditText>(R.id.input).apply {
            isFocusable = true
            isFocusableInTouchMode = true
        }
        findViewById<ClearEditText>(R.id.input).requestFocus()
        findViewById<TextView>(R.id.bt_confirm).setOnClickListener {
            // The event name comes from the "type" extra, so subscribers must listen on the same
            // key the launcher passed.
            RxBus.getInstance().post(intent.getStringExtra("type"), findViewById<ClearEditText>(R.id.input).text.toString())
            finish()
        }
        findViewById<ClearEditText>(R.id.input).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.bt_confirm).isEnabled = s?.length != 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_input
    }

}
