package com.draratro.jmd.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * Shows a number (points, a balance) by counting up to it from 0 in about a second, with as many
 * decimals as the given text; it ends on the given text itself. Text that is no number is shown
 * as it is.
 */
public class NumberRunningTextView extends AppCompatTextView {

    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        if (animator != null) {
            animator.cancel();
        }
        BigDecimal target;
        try {
            target = new BigDecimal(content.trim());
        } catch (RuntimeException e) {
            setText(content);
            return;
        }
        int scale = Math.max(0, target.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            setText(f >= 1f ? content
                    : target.multiply(BigDecimal.valueOf(f)).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString());
        });
        animator.start();
    }
}
