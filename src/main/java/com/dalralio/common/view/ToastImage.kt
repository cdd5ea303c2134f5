package com.dalralio.common.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

/**
 * A toast that shows an image above its text.
 */
class ToastImage(context: Context, message: CharSequence, image: Int) : Toast(context) {

    constructor(context: Context, message: Int, image: Int) : this(context, context.getText(message), image)

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        layout.setBackgroundColor(0xCC000000.toInt())
        layout.addView(ImageView(context).apply { setImageResource(image) })
        layout.addView(TextView(context).apply {
            text = message
            setTextColor(0xFFFFFFFF.toInt())
        })
        @Suppress("DEPRECATION")
        view = layout
        duration = Toast.LENGTH_SHORT
    }
}
