package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines only; a tap opens it in full and a second tap folds it again.
 * In a list (setContent) each row position keeps whether it was opened.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 3;
    private final SparseBooleanArray opened = new SparseBooleanArray();
    private int position = -1;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLDED_LINES);
        setOnClickListener(v -> {
            boolean open = getMaxLines() == FOLDED_LINES;
            opened.put(position, open);
            setMaxLines(open ? Integer.MAX_VALUE : FOLDED_LINES);
        });
    }

    public void setContent(CharSequence text, int position) {
        this.position = position;
        setMaxLines(opened.get(position) ? Integer.MAX_VALUE : FOLDED_LINES);
        setText(text);
    }
}
