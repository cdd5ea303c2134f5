/*
 * Click handler that asks the fragment to delete its row's key, passing position plus one, with no
 * status check.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.view.View

internal class KeyDeleteClickListener(
        private val adapter: HomeFragment.KeyAdapter,
        private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.fragment.deleteKey((position + 1))
    }
}
