/*
 * Handles download callbacks for a remote's file, turns the result into a byte array published on
 * RxBus as DOWNLOAD_FILE, and updates the owning activity's progress dialog. On success it can
 * verify the MD5, then truncates type-9 files or AES-decrypts URLs containing fileEnc before
 * posting. On failure it asks a second source using the stored map and posts the first entry's
 * content. Each failure path hides the dialog and shows a toast, while successful paths leave it
 * open.
 */
package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.app.MyApplication
import com.ralvelix.smartcard.network.runRxLambda
import com.draratro.jmd.utils.AesUtils
import com.draratro.jmd.utils.DownloadUtil
import com.draratro.common.commonutils.FileUtils
import com.dalralio.common.utils.MD5Utils
import com.dalralio.common.utils.setContextCurrenRemoteType
import com.dalralio.common.utils.toast
import java.io.File

class DownFileListener(private val activity: NormalRemoteDetailActivity, private val md5: String, private val url: String,
                       private val map: HashMap<String, String>) : DownloadUtil.OnDownloadListener {

    override fun onDownloadSuccess(path: String) {
        // The checksum is compared only when an expected md5 was supplied, and a mismatch ends the
        // flow without posting anything.
        if (md5 != "") {
            val md5_Check = MD5Utils.getFileMD5(File(path))
            if (md5 != md5_Check) {
                activity.hideProcess()
                activity.toast(activity.getString(R.string.file_check_error))
                return
            }
        }

        setContextCurrenRemoteType(activity.remoteControlEntity.dType)
        if (activity.remoteControlEntity.dType == 9) {//类型9的文件超长时截断
            var byteData = FileUtils.getByte(File(path))
            // Example: a 1,100,000-byte type-9 file is cut to its first 1032224 bytes, and shorter
            // files pass unchanged.
            if (byteData.size > 1032224) {
                byteData = byteData.copyOfRange(0, 1032224)
            }
            RxBus.getInstance().post("DOWNLOAD_FILE", byteData)
        } else {
            // Encrypted files are recognised only by fileEnc in the URL, and their bytes are
            // AES-decrypted before posting.
            if (url.contains("fileEnc")) {
                RxBus.getInstance().post("DOWNLOAD_FILE",
                        AesUtils.decrypt(FileUtils.getByte(File(path))))//解密
            } else {
                RxBus.getInstance().post("DOWNLOAD_FILE", FileUtils.getByte(File(path)))
            }
        }

        // The dialog stays open, now showing the write stage.
        activity.progressDialog!!.setMessage(activity.getString(R.string.write_files))

    }

    override fun onDownloading(progressNum: Int) {
        activity.progressDialog!!.setMessage(activity.getString(R.string.downing_file) + progressNum.toString() + "%")
    }

    override fun onDownloadFailed() {
        activity.progressDialog!!.setMessage("文件获取失败，正在换个源下载，请稍后")
        // The fallback request reuses the query map given at construction.
        runRxLambda(MyApplication.instance.service.getRcNorBlueFileByIdWithLoc3(map),
                {
                    // A missing or empty list means the fallback source has no file.
                    if (it.contentData.isNullOrEmpty()) {
                        activity.hideProcess()
                        activity.toast(activity.getString(R.string.down_file_lost))
                        return@runRxLambda
                    }
                    //文件内容为空时不发送
                    val rcFileBean = it.contentData?.get(0)
                    // Only the first returned file is used. A missing or empty fileContent is
                    // reported as lost.
                    if (rcFileBean?.fileContent.isNullOrEmpty()) {
                        activity.hideProcess()
                        activity.toast(activity.getString(R.string.down_file_lost))
                    } else {
                        // The content string is converted to bytes and posted on the same
                        // DOWNLOAD_FILE event as a direct download.
                        RxBus.getInstance().post("DOWNLOAD_FILE",
                                HandleBluetoothDateUtils.stringToByte(rcFileBean?.fileContent))
                    }

                },
                {
                    activity.hideProcess()
                    activity.toast(activity.getString(R.string.down_file_lost))
                })
    }

}
