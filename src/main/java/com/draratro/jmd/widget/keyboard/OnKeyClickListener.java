package com.draratro.jmd.widget.keyboard;

/**
 * The OK and hide keys of the app's keyboard. onOKKeyClick returns whether the keyboard may close.
 */
public interface OnKeyClickListener {
    boolean onOKKeyClick();

    void onHiddenKeyClick();
}
