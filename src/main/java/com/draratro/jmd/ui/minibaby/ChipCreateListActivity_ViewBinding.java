/*
 * Fills ChipCreateListActivity's tablayout and viewpager fields from its layout and clears them
 * again on unbind. Construct it after the content view is set, and call unbind only once.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.draratro.jmd.R;

public class ChipCreateListActivity_ViewBinding implements Unbinder {
    private ChipCreateListActivity target;

    public ChipCreateListActivity_ViewBinding(ChipCreateListActivity target) {
        // Searches from the window's decor view, so both ids may sit anywhere in the window.
        this(target, target.getWindow().getDecorView());
    }

    public ChipCreateListActivity_ViewBinding(ChipCreateListActivity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field \'tablayout\'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field \'viewpager\'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ChipCreateListActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
    }
}
