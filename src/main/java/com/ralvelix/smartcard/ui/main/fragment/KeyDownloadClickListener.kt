/*
 * Click handler that records the row's key number (position plus one) through setPositionKey, then
 * starts the fragment's file download.
 */
package com.ralvelix.smartcard.ui.main.fragment

import android.view.View

import com.dalralio.common.utils.setPositionKey

internal class KeyDownloadClickListener(
        private val adapter: HomeFragment.KeyAdapter,
        private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        //download
        setPositionKey((position + 1))
        adapter.fragment.startDownFile()
    }
}
