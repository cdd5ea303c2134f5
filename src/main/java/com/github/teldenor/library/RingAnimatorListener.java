package com.github.teldenor.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The tick animator (style 1) starts the tick from nothing and leaves it whole when it ends or is
 * cut short.
 */
class RingAnimatorListener extends AnimatorListenerAdapter {

    private final TickView tickView;

    RingAnimatorListener(TickView tickView) {
        this.tickView = tickView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        tickView.setTickProgress(0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        tickView.setTickProgress(1f);
    }
}
