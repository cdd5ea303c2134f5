package com.draratro.common.config;

import com.draratro.common.commonutils.SDCardUtils;

/**
 * Folders of downloads, temporary files and recorded videos, each ending in a separator.
 */
public interface AppPaths {
    String DOWNLOAD_PATH = SDCardUtils.getSDCardPath() + "JMD/download/";
    String downloadDir = DOWNLOAD_PATH;
    String TEMP_PATH = SDCardUtils.getSDCardPath() + "JMD/temp/";
    String VIDEO_DIR = SDCardUtils.getSDCardPath() + "JMD/video/";
}
