package com.draratro.common.compressorutils;

import com.draratro.common.commonutils.FileUtils;

import java.io.File;

public class FileUtil {

    /**
     * The content of the file at path; null when it cannot be read.
     */
    public static byte[] toByteArray(String path) {
        return FileUtils.getByte(new File(path));
    }
}
