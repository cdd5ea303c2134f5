package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.clj.fastble.utils.HandleBluetoothDateUtils
import com.ralvelix.smartcard.R
import com.ralvelix.smartcard.data.ReturnData
import com.ralvelix.smartcard.ui.remote.entity.RemoteFileEntity
import com.dalralio.common.utils.toast

/**
 * Result of the fallback fetch.
 */
internal class DownFileFetchSuccessHandler(private val listener: DownFileDownloadListener) : (ReturnData<Array<RemoteFileEntity>>) -> Unit {
    override fun invoke(result: ReturnData<Array<RemoteFileEntity>>) {
        // An empty or missing list reports the file as lost; only the first entry is used otherwise.
        if (result.contentData == null || result.contentData!!.size == 0) {
            listener.activity.hideProcess()
            toast(listener.activity, listener.activity.getString(R.string.down_file_lost))
        } else {
            val rcFileEntity = result.contentData?.get(0)
            // An empty or missing fileContent is also reported as lost rather than posted.
            if (rcFileEntity?.fileContent.isNullOrEmpty()) {//文件丢失
                listener.activity.hideProcess()
                toast(listener.activity, listener.activity.getString(R.string.down_file_lost))
            } else {
                // The text content is converted to bytes and posted.
                RxBus.getInstance().post("DOWNLOAD_FILE", HandleBluetoothDateUtils.stringToByte(rcFileEntity?.fileContent))
            }
        }
    }
}
