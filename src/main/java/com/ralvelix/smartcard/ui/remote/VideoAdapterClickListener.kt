/*
 * Opens the clicked video's URL in WebActivity. The entry at this listener's fixed position in
 * videoList is cast to FileEntity, so that entry must be a FileEntity.
 */
package com.ralvelix.smartcard.ui.remote

import android.view.View

import com.ralvelix.smartcard.ui.remote.entity.FileEntity
import com.draratro.jmd.ui.system.WebActivity

class VideoAdapterClickListener(
    private val adapter: OtherRemoteDetailActivity.VideoAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        WebActivity.startAction(adapter.activity, (adapter.activity.videoList[position] as FileEntity).videoUrl, false)
    }
}
