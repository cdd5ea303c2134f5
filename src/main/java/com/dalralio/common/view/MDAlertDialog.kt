package com.dalralio.common.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A dialog with a title, a message, and a left (cancel) and a right (confirm) button.
 */
class MDAlertDialog private constructor(context: Context) : AlertDialog(context) {
    private var listener: DialogOnClickListener? = null

    /**
     * Without a listener a button just closes the dialog.
     */
    override fun show() {
        super.show()
        getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener { view ->
            listener?.clickLeftButton(this, view) ?: dismiss()
        }
        getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { view ->
            listener?.clickRightButton(this, view) ?: dismiss()
        }
    }

    class Builder(private val context: Context?) {
        private var title: String? = null
        private var content: String? = null
        private var leftText: String? = null
        private var rightText: String? = null
        private var listener: DialogOnClickListener? = null
        private var canceledOnTouchOutside = true

        fun setTitleText(title: String?): Builder = apply { this.title = title }

        fun setContentText(content: String?): Builder = apply { this.content = content }

        fun setLeftButtonText(text: String?): Builder = apply { leftText = text }

        fun setRightButtonText(text: String?): Builder = apply { rightText = text }

        fun setOnclickListener(listener: DialogOnClickListener?): Builder = apply { this.listener = listener }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder = apply { canceledOnTouchOutside = cancel }

        fun build(): MDAlertDialog {
            val dialog = MDAlertDialog(context!!)
            dialog.setTitle(title)
            dialog.setMessage(content)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftText ?: context.getString(android.R.string.cancel), null as DialogInterface.OnClickListener?)
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, rightText ?: context.getString(android.R.string.ok), null as DialogInterface.OnClickListener?)
            dialog.listener = listener
            return dialog
        }
    }
}
