/*
 * Opens the big-image pager over the adapter's whole image list, starting at this listener's fixed
 * position.
 */
package com.ralvelix.smartcard.ui.remote

import android.view.View

import com.draratro.jmd.ui.system.BigImagePagerActivity

class GirdAdapterClickListener(
    private val adapter: OtherRemoteDetailActivity.GirdAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        BigImagePagerActivity.startImagePagerActivity(adapter.activity, adapter.listImage, position)
    }
}
