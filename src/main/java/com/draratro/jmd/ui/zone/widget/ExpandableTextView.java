package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines and opens in full on a tap (and closes again). In a list,
 * setContent keeps each row's open or closed state by its position.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 4;
    private final SparseBooleanArray expanded = new SparseBooleanArray();
    private int position = -1;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            boolean open = getMaxLines() == COLLAPSED_LINES;
            expanded.put(position, open);
            setMaxLines(open ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    public void setContent(String text, int position) {
        this.position = position;
        setMaxLines(expanded.get(position) ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setText(text);
    }
}
