/*
 * On a click, opens BigImagePagerActivity from the adapter's activity with the adapter's
 * listImage, starting at the position fixed when this listener was built.
 */
package com.ralvelix.smartcard.ui.remote

import android.app.Activity
import android.view.View
import com.draratro.jmd.ui.system.BigImagePagerActivity

internal class GirdAdapterPhotoClickListener(private val adapter: RemoteControlDetailActivity.GirdAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        BigImagePagerActivity.startImagePagerActivity(adapter.activity as Activity, adapter.listImage, position)
    }
}
