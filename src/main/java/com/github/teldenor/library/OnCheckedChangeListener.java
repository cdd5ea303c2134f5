/*
 * Callback receiving a TickView together with a checked flag.
 */
package com.github.teldenor.library;

public interface OnCheckedChangeListener {

    void onCheckedChanged(TickView tickView, boolean isChecked);
}
