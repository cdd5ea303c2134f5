package com.draratro.jmd.widget.keyboard;

/**
 * Told when the cursor or the selection of a field moves.
 */
public interface EditTextSelectChangeListener {
    void onSelectChange(int start, int end);
}
