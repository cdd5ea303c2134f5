/*
 * Dialog button listener that dismisses the clicked dialog, whatever button was pressed.
 */
package com.ralvelix.smartcard.ui.system

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}
