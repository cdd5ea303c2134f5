package com.dalralio.common.utils

import com.draratro.common.commonutils.SDCardUtils
import com.draratro.common.storage.StoragePaths

/**
 * The folders the app keeps its files in, each ending in a separator.
 */
class SystemConstants {
    companion object {
        private val root = SDCardUtils.getSDCardPath() + "JMD/"

        @JvmField val imagesPath = root + "images/"
        @JvmField val videosPath = root + "videos/"
        @JvmField val videoPathTemp = root + "videoTemp/"
        @JvmField val remotePath = root + "remote/"
        @JvmField val filePath: String = StoragePaths.filePath
        @JvmField val firmUpdatePath: String = StoragePaths.firmwarePath
        @JvmField val appUpdatePath: String = StoragePaths.updatePath
        @JvmField val remoteTemp: String = StoragePaths.remoteTempPath
        @JvmField val obd_theft: String = StoragePaths.theftDataPath

        @JvmStatic fun getImagesPath() = imagesPath
        @JvmStatic fun getVideoPathTemp() = videoPathTemp
    }
}
