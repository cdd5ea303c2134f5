package com.aspsine.irecyclerview.animator;

import android.animation.Animator;
import android.view.View;

/**
 * Provider of animators
 */
public interface AnimatorProvider {
    /**
     * @param view View to be animated
     * @return an array of Animator
     */
    Animator[] createAnimators(View view);
}
