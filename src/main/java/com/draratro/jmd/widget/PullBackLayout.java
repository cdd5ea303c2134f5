package com.draratro.jmd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds a full-screen picture that can be pulled down to close the screen. The child follows the
 * finger downwards; let go past a quarter of the height and the pull completes, else it springs
 * back. The callback hears the start, the progress (0 to 1 of the height) and the outcome.
 */
public class PullBackLayout extends FrameLayout {

    public interface Callback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private final int touchSlop;
    private Callback callback;
    private float downX;
    private float downY;
    private boolean pulling;

    public PullBackLayout(Context context) {
        this(context, null);
    }

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    startPull();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.max(0f, ev.getY() - downY);
                if (!pulling && dy > touchSlop) {
                    startPull();
                }
                if (pulling && child != null) {
                    child.setTranslationY(dy);
                    if (callback != null) {
                        callback.onPull(Math.min(1f, dy / Math.max(1, getHeight())));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    float pulled = Math.max(0f, ev.getY() - downY);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled > getHeight() / 4f) {
                        if (callback != null) {
                            callback.onPullComplete();
                        }
                    } else {
                        if (child != null) {
                            child.animate().translationY(0f).setDuration(200);
                        }
                        if (callback != null) {
                            callback.onPullCancel();
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startPull() {
        pulling = true;
        if (callback != null) {
            callback.onPullStart();
        }
    }
}
