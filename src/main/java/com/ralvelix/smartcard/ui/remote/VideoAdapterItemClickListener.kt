/*
 * On a click, takes the entry at the fixed position in the adapter activity's videoList, casts it
 * to FileEntity and opens its videoUrl in WebActivity with false as the flag.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Context
import android.view.View
import com.ralvelix.smartcard.ui.remote.entity.FileEntity
import com.draratro.jmd.ui.system.WebActivity

internal class VideoAdapterItemClickListener(private val adapter: RemoteControlDetailActivity.VideoAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        WebActivity.startAction(adapter.activity as Context, (adapter.activity.videoList[position] as FileEntity).videoUrl, false)
    }
}
