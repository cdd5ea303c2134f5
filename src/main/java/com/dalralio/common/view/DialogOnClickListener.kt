package com.dalralio.common.view

import android.view.View

/**
 * The two buttons of an MDAlertDialog; each is given the dialog, which stays open until the
 * listener dismisses it.
 */
interface DialogOnClickListener {
    fun clickLeftButton(dialog: MDAlertDialog?, view: View?)

    fun clickRightButton(dialog: MDAlertDialog?, view: View?)
}
