package com.draratro.common.commonutils;

import android.os.Environment;

import java.io.File;

public class SDCardUtils {

    /**
     * The external storage root, ending in a separator.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
