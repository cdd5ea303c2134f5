/*
 * Connects PlayFileVideoActivity's player field to the view with id videoPlayerStandard found
 * under the given source view. It clears that field when unbind is called. Unbind works only once.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class PlayFileVideoActivity_ViewBinding implements Unbinder {
    private PlayFileVideoActivity target;

    @UiThread
    public PlayFileVideoActivity_ViewBinding(PlayFileVideoActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or if it is not a JCVideoPlayerStandard.
        target.videoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.videoPlayerStandard, "field 'videoPlayerStandard'", JCVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayFileVideoActivity target = this.target;
        // The target is nulled on the first call, so any repeated unbind ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoPlayerStandard = null;
    }
}
