package com.ralvelix.smartcard.ui.chip.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.ui.base.BaseActivity
import com.draratro.jmd.widget.ClearEditText

/**
 * Edits one hex field of the chip editor (key value or remote data): the "title" and "value" extras
 * fill it, confirm hands the text back as the "input" result.
 */
class ChangeDataActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_input

    override fun initView() {
        setTitle(intent.getStringExtra("title"))
        val input = findViewById<ClearEditText>(R.id.input)
        input.setText(intent.getStringExtra("value"))
        findViewById<TextView>(R.id.bt_confirm).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra("input", input.text.toString()))
            finish()
        }
    }
}
