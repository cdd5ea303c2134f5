/*
 * Adds a clear button to an edit field: the right compound drawable shows only while the field has
 * focus and holds text, and a tap that ends on it empties the field. The view registers itself as
 * its own focus listener and text watcher, so focus changes and edits drive the icon's visibility,
 * and each finished edit is passed as a String to an optional AfterTextChangedListener.
 */
package com.draratro.jmd.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener,
        TextWatcher {

    public interface AfterTextChangedListener {
        void accept(String s);
    }


    private Drawable clearIcon;
    private boolean hasFocus;

    /**
     * Package-private; set through setAfterTextChangedInterface and called after every change,
     * including the clear done by a tap.
     */
    AfterTextChangedListener afterTextChangedListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right drawable; one given in XML is used, otherwise the resource id
        // below.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(2131231140);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set to the intrinsic
        // size here or the icon would not show.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // A later setOnFocusChangeListener call replaces this registration, and the icon then
        // stops following focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
       if(clearIcon != null) {
           if (event.getAction() == MotionEvent.ACTION_UP) {
               int x = (int)event.getX();
               // Between the left edge of the right drawable area and the right padding; while the
               // icon is hidden both bounds equal width minus paddingRight, so no x qualifies and
               // taps do nothing.
               boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight() )) && (x < (getWidth() - getPaddingRight()));
               Rect bounds = clearIcon.getBounds();
               int height = bounds.height();
               int y = (int)event.getY();
               // The icon is taken as vertically centred, so the hit band starts half the spare
               // height down.
               int distance = (getHeight() - height) / 2;
               boolean isInnerHeight = (y > distance) && (y < (distance + height));
               if (isInnerHeight && isInnerWidth) {
                   this.setText("");
               }
           }
       }
        // Passed on to super even after a clear, so cursor placement and the keyboard behave as
        // usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1],
                right, getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only while focused, so text set on an unfocused field keeps the icon hidden.
        if(hasFocus) {
            setClearIconVisible(charSequence.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (afterTextChangedListener != null) {
            afterTextChangedListener.accept(editable.toString());
        }
    }

    public void setAfterTextChangedInterface(AfterTextChangedListener listener) {
        this.afterTextChangedListener = listener;
    }

    public AfterTextChangedListener getAfterTextChangedInterface() {
        return this.afterTextChangedListener;
    }
}
