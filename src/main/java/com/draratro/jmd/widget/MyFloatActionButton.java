/*
 * Lets a floating action button be dragged around the screen and snapped to the nearest side edge
 * when released. The constructors read the screen size and status bar height once. onTouchEvent
 * uses those values, plus the last raw touch position it keeps between events, to move the view by
 * each finger delta and keep it on screen. While a drag is in progress, events skip the button's
 * own click handling.
 */
package com.draratro.jmd.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 自定义悬浮按钮
 */
public class MyFloatActionButton extends FloatingActionButton {
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;
    private boolean dragging;
    private int lastRawX, lastRawY;
    /**
     * Split point for the edge snap: on a 1080-pixel-wide screen, a release at raw X 540 or more
     * snaps to the right edge.
     */
    private int halfScreenWidth;

    public MyFloatActionButton(Context context) {
        super(context);
        initScreenSize();
    }

    public MyFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public MyFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    private void initScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        halfScreenWidth = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight(getContext());
        statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        ScreenUtils.refreshScreen(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //你按下去的时候监听
                dragging = false;

                // Stops a scrolling parent from taking over the gesture once the finger starts to
                // move.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = true;

                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;

                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                // A move under 3 pixels leaves lastRawX and lastRawY unchanged, so small jitters
                // add up until they pass the threshold. Because of this check, dragging reflects
                // only the most recent move event.
                if (distance < 3) {
                    dragging = false;
                } else {

                    float x = getX() + dx;
                    float y = getY() + dy;
                    // Keeps the left edge between 0 and screenWidth minus the button width, for
                    // example 0 to 930 for a 1080-pixel screen and a 150-pixel button.
                    x = x < 0 ? 0 : x > screenWidth - getWidth() ? screenWidth
                            - getWidth() : x;
                    if (y < 0) {
                        y = 0;
                    }
                    // The bottom limit also subtracts the status bar height, so the button cannot
                    // be dragged below the usable height.
                    if (y > screenHeight - statusBarHeight - getHeight()) {
                        y = screenHeight - statusBarHeight - getHeight();
                    }
                    setX(x);
                    setY(y);

                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Clears the pressed look by hand, because after a drag the up event is not
                    // passed to the superclass.
                    setPressed(false);
                    if (rawX >= halfScreenWidth) {
                        // Animates by the remaining distance, so the button's right edge ends on
                        // the screen's right edge.
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(screenWidth - getWidth() - getX())
                                .start();
                    } else {
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        // Returning true during a drag consumes the event without calling the superclass, so a
        // drag does not also count as a click.
        return dragging || super.onTouchEvent(ev);
    }
}
