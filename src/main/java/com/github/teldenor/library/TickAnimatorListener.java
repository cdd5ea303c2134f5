/*
 * Callback pair reporting the start and end of a TickView animation.
 */
package com.github.teldenor.library;

public interface TickAnimatorListener {

    void onAnimationStart(TickView tickView);

    void onAnimationEnd(TickView tickView);

    /**
     * Both methods are empty, so a subclass overrides only the callback it needs.
     */
    abstract class TickAnimatorListenerAdapter implements TickAnimatorListener {

        @Override
        public void onAnimationStart(TickView tickView) {

        }

        @Override
        public void onAnimationEnd(TickView tickView) {

        }
    }
}
