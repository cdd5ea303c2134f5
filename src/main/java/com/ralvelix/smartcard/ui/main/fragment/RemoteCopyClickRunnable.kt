/*
 * Clicks the fragment's btRemoteCopy button from code; it runs after a delay and needs the
 * fragment's view to exist.
 */
package com.ralvelix.smartcard.ui.main.fragment

import androidx.appcompat.widget.AppCompatButton

import com.ralvelix.smartcard.R

class RemoteCopyClickRunnable(val action: HcsDataAction) :Runnable{
    override fun run() {
        action.fragment.view!!.findViewById< AppCompatButton>(R.id.btRemoteCopy).performClick()
    }
}
