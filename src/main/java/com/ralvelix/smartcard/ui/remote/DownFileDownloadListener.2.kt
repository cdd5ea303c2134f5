package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.MD5Utils
import com.dalralio.common.utils.toast
import java.io.File
import java.util.HashMap

/**
 * Handles the primary download. On failure it falls back to a second source, passing itself so
 * those handlers can reach the activity.
 */
class DownFileDownloadListener(val activity: RemoteControlDetailActivity, private val md5: String, private val url: String, private val map: HashMap<String, Any>) : DownloadUtil.OnDownloadListener {

    override//下载成功
    fun onDownloadSuccess(relativePath: String) {
        // An empty md5 skips the check. On a mismatch the dialog is hidden and nothing is posted.
        if (md5 != "") {
            val resultMD5 = MD5Utils.getFileMD5(File(relativePath))
            if (md5 != resultMD5) {
                activity.hideProcess()
                toast(activity, activity.getString(R.string.file_check_error))
                return
            }
        }
        // Files whose url contains "fileEnc" are AES-decrypted before posting; others are posted
        // as read.
        if (url.contains("fileEnc")) {
            RxBus.getInstance().post("DOWNLOAD_FILE", AesUtils.decrypt(FileUtils.getByte(File(relativePath))))
        } else {
            RxBus.getInstance().post("DOWNLOAD_FILE", FileUtils.getByte(File(relativePath)))
        }
        // progressDialog must be non-null here and in the other callbacks, or !! throws.
        activity.progressDialog!!.setMessage(activity.getString(R.string.write_files))

    }

    override//下载过程中的进度回调
    fun onDownloading(progress: Int) {
        activity.progressDialog!!.setMessage(activity.getString(R.string.downing_file) + progress + "%")
    }

    override//下载失败
    fun onDownloadFailed() {
        activity.progressDialog!!.setMessage("文件获取失败，正在换个源下载，请稍后")
        // Retries with the same request map against the alternate endpoint.
        MyApplication.instance.service.getRcBlueFileByIdWithLoc3(map).runRxLambda(DownFileFetchSuccessHandler(this), DownFileFetchErrorHandler(this))

    }
}
