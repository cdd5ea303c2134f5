package com.github.teldenor.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the whole check sequence ends, or is cut short by a change of state, the tick is left
 * whole, so a later draw never shows it half done.
 */
class AnimatorSetEndListener extends AnimatorListenerAdapter {

    private final TickView tickView;

    AnimatorSetEndListener(TickView tickView) {
        this.tickView = tickView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        tickView.setTickProgress(1f);
    }
}
