/*
 * Holds storage directory paths as interface constants, each built once when the interface is
 * initialized by appending a fixed relative path to what SDCardUtils.getSDCardPath() returns then,
 * so a later change in that value is not seen.
 */
package com.draratro.common.storage;

import com.draratro.common.commonutils.SDCardUtils;

/**
 * 全局配置项
 */
public interface StoragePaths {


    /**
     * Implicitly public static final. No separator is inserted before "JMD", so the base path must
     * already end with one.
     */
    String imagePath = SDCardUtils.getSDCardPath() + "JMD/draratro/image";
    //firmWare文件
    String firmwarePath = SDCardUtils.getSDCardPath() + "JMD/draratro/firmware/";
    //apkUpdate文件
    String updatePath = SDCardUtils.getSDCardPath() + "JMD/draratro/update/";

    /**
     * Private static interface helper, run once while zxingPath is initialized. Only its returned
     * string is kept.
     */
    private static String initZxingPath() {
        String videoPath = SDCardUtils.getSDCardPath() + "JMD/draratro/video/";
        return SDCardUtils.getSDCardPath() + "JMD/draratro/Zxing/";
    }

    String zxingPath = initZxingPath();

    private static String initFilePath() {
        String reviceFilePath = SDCardUtils.getSDCardPath() + "JMD/draratro/reviceFile/";
        return SDCardUtils.getSDCardPath() + "JMD/draratro/File/";
    }

    String filePath = initFilePath();

    private static String initRemoteTempPath() {
        String tempPath = SDCardUtils.getSDCardPath() + "JMD/draratro/temp/";
        return SDCardUtils.getSDCardPath() + "JMD/draratro/remoteTemp/";
    }

    String remoteTempPath = initRemoteTempPath();

    private static String initChipDataPath(){
        String esp32Path = SDCardUtils.getSDCardPath() + "JMD/obd/esp32file/";
        return SDCardUtils.getSDCardPath() + "JMD/chipData/";
    }
    /**
     * chipDataPath and theftDataPath sit outside the draratro subtree, under the shared JMD root.
     */
    String chipDataPath = initChipDataPath();

    /**
     * Set in declaration order along with the other constants, during the same interface
     * initialization.
     */
    String theftDataPath = SDCardUtils.getSDCardPath() + "JMD/obd/theftData/";


}
