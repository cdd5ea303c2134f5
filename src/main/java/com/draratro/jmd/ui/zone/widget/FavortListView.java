/*
 * A TextView that stores an OnSpanClickListener and passes itself to a FavortAdapter through bind.
 */
package com.draratro.jmd.ui.zone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draratro.jmd.module.circle.adapter.FavortAdapter;
import com.draratro.jmd.span.link.OnSpanClickListener;

public class FavortListView extends TextView {

    /**
     * Null until setSpanClickListener is called; this class only stores it.
     */
    private OnSpanClickListener spanClickListener;

    public FavortListView(Context context) {
        super(context);
    }

    public FavortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavortListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnSpanClickListener getSpanClickListener() {
        return spanClickListener;
    }

    public void setAdapter(FavortAdapter adapter) {
        // A null adapter throws NullPointerException here.
        adapter.bind(this);
    }

    public void setSpanClickListener(OnSpanClickListener spanClickListener) {
        this.spanClickListener = spanClickListener;
    }
}
