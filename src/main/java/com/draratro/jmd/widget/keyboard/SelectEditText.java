package com.draratro.jmd.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that reports every move of its cursor or selection.
 */
public class SelectEditText extends AppCompatEditText {

    private EditTextSelectChangeListener selectChangeListener;

    public SelectEditText(Context context) {
        super(context);
    }

    public SelectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEditTextSelectChange(EditTextSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (selectChangeListener != null) {
            selectChangeListener.onSelectChange(selStart, selEnd);
        }
    }
}
