package com.ralvelix.smartcard.ui.remote

import com.ralvelix.smartcard.ui.base.BaseActivity
import com.dalralio.common.utils.TimeUtils

import java.io.File
import java.net.URLEncoder

/**
 * The video upload of a feedback screen, run on its own thread once the remark is saved: the video
 * goes under the remark's folder, its name prefixed with the time.
 */
class UpdateVideoTask(val activity: BaseActivity, val remarkId: String, val type: String, val path: String) : () -> Unit {
    override fun invoke() {
        val name = "${TimeUtils().getNow()}_${URLEncoder.encode(File(path).name, "utf-8")}"
        DSC3Util.upPic(name, path, "smartcardremarks/$remarkId/videos", type)
    }
}
