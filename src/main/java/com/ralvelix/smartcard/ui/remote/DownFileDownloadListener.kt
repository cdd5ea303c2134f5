/*
 * Handles the download callbacks for one remote file. On success it checks the file's MD5 when one
 * is given, then posts the bytes on the RxBus under "DOWNLOAD_FILE", decrypting them first when
 * the URL contains "fileEnc". While the download runs, it shows the percentage in the activity's
 * progress dialog. On failure it requests the file again from the service with the stored map and
 * posts that content instead, or hides the progress and shows a lost-file toast. Each callback
 * dereferences progressDialog with !!, so the dialog must exist before the download starts.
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
import com.dalralio.common.utils.toast

import java.io.File

class DownFileDownloadListener(
    val activity: OtherRemoteDetailActivity,
    private val md5: String,
    private val url: String,
    private val map: HashMap<String, String>
) : DownloadUtil.OnDownloadListener {
    override fun onDownloadSuccess(path: String) {
        // An empty md5 skips the check, so the file is posted without comparison.
        if (md5 != "") {
            val fileMD5 = MD5Utils.getFileMD5(File(path))
            if (md5 != fileMD5) {
                activity.hideProcess()
                activity.toast(activity.getString(R.string.file_check_error))
                // Returning here means nothing is posted and the "write files" message is never
                // shown.
                return
            }
        }
        // encrypted files are decrypted before being passed on
        if (url.contains("fileEnc")) {
            RxBus.getInstance().post("DOWNLOAD_FILE", AesUtils.decrypt(FileUtils.getByte(File(path))))
        } else {
            RxBus.getInstance()
                .post("DOWNLOAD_FILE", FileUtils.getByte(File(path)))
        }
        // The message changes only after the bytes are posted, so subscribers may already be
        // writing.
        activity.progressDialog!!.setMessage(activity.getString(R.string.write_files))
    }

    override fun onDownloading(progressNum: Int) {
        activity.progressDialog!!.setMessage(activity.getString(R.string.downing_file) + progressNum + "%")
    }

    override fun onDownloadFailed() {
        activity.progressDialog!!.setMessage("文件获取失败，正在换个源下载，请稍后")
        // This second source returns the content as a string rather than a file path, so no MD5
        // check or decryption applies to it.
        MyApplication.instance.service.getRcOtherBleBlueFileByIdWithLoc3(map)
            .runRxLambda({
                // A null or empty list counts as a missing file here.
                if (it.contentData.isNullOrEmpty()) {
                    activity.hideProcess()
                    activity.toast(activity.getString(R.string.down_file_lost))
                } else {
                    // Only the first entry is used, and any further entries are ignored.
                    val entity = it.contentData?.get(0)
                    if (entity?.fileContent.isNullOrEmpty()) {
                        activity.hideProcess()
                        activity.toast(activity.getString(R.string.down_file_lost))
                    } else {
                        RxBus.getInstance().post(
                            "DOWNLOAD_FILE", HandleBluetoothDateUtils.stringToByte(
                                entity?.fileContent
                            )
                        )
                    }
                }
            }, {
                // A failed request ends the same way as a missing file.
                activity.hideProcess()
                activity.toast(activity.getString(R.string.down_file_lost))
            })
    }
}
