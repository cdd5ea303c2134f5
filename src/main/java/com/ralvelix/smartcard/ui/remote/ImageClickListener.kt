/*
 * Click handler that opens the full-screen image pager over the adapter's image list, starting at
 * this item's position.
 */
package com.ralvelix.smartcard.ui.remote

import android.app.Activity
import android.view.View
import com.draratro.jmd.ui.system.BigImagePagerActivity

class ImageClickListener(private val adapter: NormalRemoteDetailActivity.GirdAdapter, private val position: Int)
    : View.OnClickListener {
    override fun onClick(p0: View?) {
        //图片浏览
        BigImagePagerActivity.startImagePagerActivity((adapter.activity as Activity), adapter.listImage, position)
    }

}
