package com.draratro.jmd.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the short voice prompts shipped in assets (e.g. "mp3/update_success.mp3"), one at a time:
 * a new prompt stops the one playing.
 */
public class VideoUtils {

    private static MediaPlayer player;

    public static synchronized void playMp3(Context context, String assetPath) {
        releasePlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd(assetPath)) {
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            mp.setOnCompletionListener(done -> releasePlayer());
            mp.prepare();
            mp.start();
            player = mp;
        } catch (IOException | RuntimeException e) {
            Log.w("VideoUtils", "cannot play " + assetPath, e);
        }
    }

    public static synchronized void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
