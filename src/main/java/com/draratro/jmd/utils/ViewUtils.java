package com.draratro.jmd.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows and hides a view with a short fade. The visibility changes at once, so the layout and a
 * caller reading it see the new state while the fade runs.
 */
public class ViewUtils {

    private static final long DURATION = 300;

    public static void fadeIn(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(DURATION);
        view.startAnimation(fade);
    }

    public static void fadeOut(View view) {
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(DURATION);
        view.startAnimation(fade);
        view.setVisibility(View.GONE);
    }
}
