/* Stand-in for the IRecyclerView kit's default row animation (com.aspsine.irecyclerview.animator): each new row fades in. */
package com.aspsine.irecyclerview.animator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class DefaultAnimatorProvider implements AnimatorProvider {
    @Override
    public Animator[] createAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)};
    }
}
