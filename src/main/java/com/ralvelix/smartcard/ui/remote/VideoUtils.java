package com.ralvelix.smartcard.ui.remote;

/**
 * All six arguments are ignored, and a call changes nothing.
 */
public class VideoUtils {

    // No-op: transcoding is not performed.
    public static void qiniuTranscodeVideo(String originUrl, String newUrl, int width, int height, int bfps, int bps) {

    }
}
