package com.dalralio.common.view

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with a message, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private val message = TextView(context)

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val layout = LinearLayout(context)
        layout.setPadding(padding, padding, padding, padding)
        layout.addView(ProgressBar(context))
        message.setPadding(padding, 0, 0, 0)
        layout.addView(message)
        setContentView(layout)
        setCanceledOnTouchOutside(false)
    }

    fun show(title: String, canCancel: Boolean) {
        message.text = title
        setCancelable(canCancel)
        show()
    }

    fun setMessage(text: String) {
        message.text = text
    }
}
