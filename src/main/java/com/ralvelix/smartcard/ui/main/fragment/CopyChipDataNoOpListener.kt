/*
 * A singleton dialog click listener that does nothing, whichever button is pressed.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.content.DialogInterface

internal object CopyChipDataNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
