package com.draratro.jmd.widget.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard of InputLayout. specialKeys are the key codes that type no character (shift, mode,
 * cancel, done, clear, hide).
 */
public class MultiKeyboardView extends KeyboardView {

    public static final int[] specialKeys = {Keyboard.KEYCODE_SHIFT, Keyboard.KEYCODE_MODE_CHANGE,
            Keyboard.KEYCODE_CANCEL, Keyboard.KEYCODE_DONE, -6, -7};

    public MultiKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
