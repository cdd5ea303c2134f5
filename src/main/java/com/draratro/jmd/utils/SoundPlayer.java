package com.draratro.jmd.utils;

import android.content.Context;

/**
 * Plays a voice prompt from assets, as VideoUtils.playMp3 does.
 */
public class SoundPlayer {

    public static void playAssetAudio(Context context, String assetPath) {
        VideoUtils.playMp3(context, assetPath);
    }
}
