package com.draratro.jmd.ui.rongim;

import android.graphics.drawable.ColorDrawable;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.yuyh.library.imgsel.R;

/**
 * Each system message row's swipe menu: one red "delete" button.
 */
class SystemMessageMenuCreator implements SwipeMenuCreator {
    private final SystemMessageManagerActivity activity;

    SystemMessageMenuCreator(SystemMessageManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem delete = new SwipeMenuItem(activity);
        delete.setBackground(new ColorDrawable(0xFFF93F25));
        delete.setWidth((int) (90 * activity.getResources().getDisplayMetrics().density));
        delete.setTitle(activity.getString(R.string.delect));
        menu.addMenuItem(delete);
    }
}
