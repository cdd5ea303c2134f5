package com.ralvelix.smartcard.ui.remote

import java.io.DataOutputStream
import java.io.File
import java.net.HttpURLConnection

/**
 * Sends files as one multipart/form-data body over a connection the caller opened: set the token,
 * method and timeout, setConnect, upload (opens the body), addFileParameter per file, finish.
 */
class UploadUtil {
    var token = ""
    var requestMethod = "POST"
    var connectTimeout = 0
    private val boundary = "----upload" + System.currentTimeMillis()
    private lateinit var connection: HttpURLConnection
    private lateinit var out: DataOutputStream

    fun setConnect(connection: HttpURLConnection) {
        this.connection = connection
    }

    fun upload() {
        connection.requestMethod = requestMethod
        connection.connectTimeout = connectTimeout
        connection.doOutput = true
        connection.setRequestProperty("Authorization", token)
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
        out = DataOutputStream(connection.outputStream)
    }

    fun addFileParameter(name: String, file: File) {
        out.writeBytes("--$boundary\r\n")
        out.writeBytes("Content-Disposition: form-data; name=\"$name\"; filename=\"${file.name}\"\r\n")
        out.writeBytes("Content-Type: application/octet-stream\r\n\r\n")
        out.write(file.readBytes())
        out.writeBytes("\r\n")
    }

    fun finish() {
        out.writeBytes("--$boundary--\r\n")
        out.flush()
        out.close()
    }
}
