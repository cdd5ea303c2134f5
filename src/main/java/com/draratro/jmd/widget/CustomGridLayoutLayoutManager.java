/*
 * A staggered grid layout manager whose vertical scrolling can be switched off with
 * setScrollEnabled(false), which makes canScrollVertically report false; horizontal scrolling is
 * left to the base class.
 */
package com.draratro.jmd.widget;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class CustomGridLayoutLayoutManager extends StaggeredGridLayoutManager {

    private boolean scrollEnabled = true;

    public CustomGridLayoutLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    public void setScrollEnabled(boolean flag) {
        this.scrollEnabled = flag;
    }

}
