package com.draratro.common.compressorutils;

import com.draratro.common.commonutils.FileUtils;

import java.io.File;
import java.io.IOException;

public class FileUtil {

    /**
     * The content of the file at path.
     */
    public static byte[] toByteArray(String path) throws IOException {
        byte[] bytes = FileUtils.getByte(new File(path));
        if (bytes == null) {
            throw new IOException("cannot read " + path);
        }
        return bytes;
    }
}
