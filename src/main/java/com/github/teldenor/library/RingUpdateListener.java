package com.github.teldenor.library;

import android.animation.ValueAnimator;

/**
 * Drives the drawn part of the tick (style 1) from the tick animator's value, 0 to 1.
 */
class RingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final TickView tickView;

    RingUpdateListener(TickView tickView) {
        this.tickView = tickView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        tickView.setTickProgress((float) animation.getAnimatedValue());
    }
}
