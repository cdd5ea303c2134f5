/*
 * Stand-in for RongCloud IMKit's grid view: a GridView that is as tall as all its rows, for grids
 * inside scrolling pages.
 */
package io.rong.imkit.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class RongGridView extends GridView {
    public RongGridView(Context context) {
        super(context);
    }

    public RongGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
