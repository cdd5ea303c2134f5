package com.ralvelix.smartcard.ui.remote

import com.clj.fastble.baserx.RxBus
import com.dalralio.common.utils.IP

import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Stores a feedback video in the file store of the server the module talks to (MyApplication's IP):
 * PUT at files/<dir>/<name>; "onSuccess" is posted with its address when stored.
 */
object DSC3Util {
    fun upPic(name: String, path: String, dir: String, type: String) {
        val url = IP.trimEnd('/') + "/files/" + dir + "/" + name
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "PUT"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "video/$type")
            connection.outputStream.use { it.write(File(path).readBytes()) }
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                RxBus.getInstance().post("onSuccess", url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
