/*
 * Click handler for one row of the key list: it asks the fragment to change that key only when the
 * row's KeyInfo has keyStatus 0.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.view.View

import com.ralvelix.smartcard.ui.main.entity.KeyInfo

internal class KeyChangeClickListener(
        private val adapter: HomeFragment.KeyAdapter,
        private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        //change
        if ((adapter.fragment.list[position] as KeyInfo).keyStatus == 0) {
            // Key numbers are 1-based, so row 0 becomes key 1.
            adapter.fragment.changeKey((position + 1))
        }
    }
}
