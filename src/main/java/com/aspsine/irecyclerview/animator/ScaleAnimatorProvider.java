/*
 * Supplies two animators that scale a view's width and height from a start scale up to full size;
 * startScale defaults to 0.5 and is fixed at construction.
 */
package com.aspsine.irecyclerview.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleAnimatorProvider implements AnimatorProvider {

    private final float startScale;

    public ScaleAnimatorProvider() {
        this(0.5f);
    }

    public ScaleAnimatorProvider(float startScale) {
        this.startScale = startScale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        // Example: a startScale of 0.5 grows the view from half size to full size on both axes;
        // the animators are returned without being started.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{startScale, 1f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{startScale, 1f});
        return new ObjectAnimator[]{scaleX, scaleY};
    }
}
