/*
 * Callback contract for a tap on a video message's view.
 */
package com.draratro.jmd.rongim;

import android.view.View;

import com.draratro.jmd.rongim.message.VideoMessage;

public interface IVideoClickListener {
    void onVideoClick(View v, VideoMessage message);

}
