/*
 * A dialog button listener whose only action is to dismiss the clicked dialog.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.DialogInterface

object SendHscDataDismissListener:DialogInterface.OnClickListener {

        override fun onClick(di: DialogInterface?, i: Int) {
            di!!.dismiss()
        }
    }
