/*
 * Click handler that opens the video URL of the adapter's item at this position in WebActivity,
 * passing false as the flag; items that are not FileEntity fail the cast.
 */
package com.ralvelix.smartcard.ui.remote

import android.content.Context
import android.view.View
import com.ralvelix.smartcard.ui.remote.entity.FileEntity
import com.draratro.jmd.ui.system.WebActivity

class VideoClickListener(private val adapter: NormalRemoteDetailActivity.VideoAdapter, private val position: Int)
    : View.OnClickListener {
    override fun onClick(p0: View?) {
        //视频浏览
        WebActivity.startAction((adapter.activity as Context), (adapter.activity.videoList[position] as FileEntity).videoUrl,false)
    }

}
