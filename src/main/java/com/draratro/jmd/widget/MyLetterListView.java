/*
 * Draws a vertical index strip of A to Z plus # and reports the letter under the finger. The
 * view's height is split into equal rows, one per letter. dispatchTouchEvent maps the touch Y to a
 * row and notifies the listener when the row changes. It stores that row in selectedIndex, which
 * onDraw highlights until the finger lifts. Either setter installs the single listener and
 * replaces any earlier one.
 */
package com.draratro.jmd.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draratro.jmd.R;

public class MyLetterListView extends View {

    OnLetterChangedListener listener;
    String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                        "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
                        "Y", "Z", "#"};
    /**
     * A value of -1 means no letter is highlighted.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    boolean touching = false;

    public MyLetterListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldIndex = this.selectedIndex;
        final OnLetterChangedListener listener = this.listener;
        float height = getHeight();
        // Scales Y to a row. With a height of 540 and 27 letters, y 100 gives 100 / 540 * 27 = 5,
        // which is the letter F. Touches above or below the view give an index outside 0 to 26 and
        // are ignored by the checks below.
        final int index = (int) (y / height * letters.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Fires only when the row differs from the stored one, so holding still on a
                // letter reports it once.
                if (oldIndex != index && listener != null
                        && index >= 0 && index < letters.length) {
                    listener.onLetterChanged(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != index && listener != null
                        && index >= 0 && index < letters.length) {
                    listener.onLetterChanged(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Clears the highlight when the finger lifts; the listener is not told about this.
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Claims every event, including ones outside any row, so this view keeps the whole
        // gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        int width = getWidth();
        // Integer row height. Each letter's baseline sits at the bottom of its row, at eachHeight
        // * (i + 1).
        int eachHeight = (int) (height / letters.length);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(getResources().getColor(R.color.light_cyan));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            if (i == selectedIndex) {
                paint.setColor(getResources().getColor(R.color.dark_orange3));
                paint.setFakeBoldText(true);
            }
            float eachWidth = width / 2 - paint.measureText(letters[i]) / 2;

            paint.setTextSize(35);
            canvas.drawText(letters[i], eachWidth, eachHeight * i
                                                  + eachHeight,
                            paint
            );

            // Resetting clears the highlight color and fake bold, so they do not carry over to the
            // next letter.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface OnLetterChangedListener {

        void onLetterChanged(String letter);
    }

    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener letterChangedListener) {
        // Wraps the other listener type in a method reference. Passing null throws a
        // NullPointerException here, not later when a letter is touched.
        this.listener = letterChangedListener::onTouchingLetterChanged;
    }

    public void setOnTouchingLetterChangedListener(
            OnLetterChangedListener letterChangedListener) {
        this.listener = letterChangedListener;
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLetterListView(Context context) {
        super(context);
    }
}
