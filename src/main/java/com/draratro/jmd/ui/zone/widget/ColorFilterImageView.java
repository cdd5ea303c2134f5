/*
 * An image view that darkens itself while pressed. The constructors register it as its own touch
 * listener; a press applies a gray multiply filter, and a release or cancel replaces it with a
 * transparent one.
 */
package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ColorFilterImageView extends ImageView implements View.OnTouchListener {

    public ColorFilterImageView(Context context) {
        this(context, null);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorFilterImageView(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both shorter constructors chain here, so the listener is registered however the view is
        // created.
        setupTouchListener();
    }

    private void setupTouchListener() {
        this.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Multiplying by gray scales every colour channel down, dimming the image.
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // The single-argument overload uses SRC_ATOP, and a fully transparent colour
                // leaves pixels unchanged, so this undoes the press tint.
                setColorFilter(Color.TRANSPARENT);
            }
            break;
        }
        // Returning false still passes the event to the view's own touch handling, so click
        // listeners keep working.
        return false;
    }

}
