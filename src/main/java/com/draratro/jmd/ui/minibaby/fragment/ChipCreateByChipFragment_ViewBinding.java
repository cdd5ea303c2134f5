/*
 * Binds the list and loading-tip views of ChipCreateByChipFragment by id, and releases them in
 * unbind. findRequiredViewAsType fails on a missing or mistyped view.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class ChipCreateByChipFragment_ViewBinding implements Unbinder {
    private ChipCreateByChipFragment target;

    public ChipCreateByChipFragment_ViewBinding(ChipCreateByChipFragment target, View source) {
        this.target = target;

        target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_group, "field 'iRecyclerView'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @Override
    public void unbind() {
        ChipCreateByChipFragment target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iRecyclerView = null;
        target.loadedTip = null;
    }
}
