package com.draratro.jmd.widget.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A hex/number field typed with the app's own keyboard (InputLayout): the system keyboard does
 * not open for it, and touches are handed to the listener that shows the app's keyboard.
 */
public class KeyboardEditText extends SelectEditText {

    public interface OnEditTextTouchListener {
        void onEditTextTouch(KeyboardEditText kev, MotionEvent event);
    }

    private OnEditTextTouchListener touchListener;

    public KeyboardEditText(Context context) {
        super(context);
        setShowSoftInputOnFocus(false);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShowSoftInputOnFocus(false);
    }

    public void setOnEditTextTouchListenr(OnEditTextTouchListener listener) {
        this.touchListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (touchListener != null) {
            touchListener.onEditTextTouch(this, event);
        }
        return handled;
    }
}
