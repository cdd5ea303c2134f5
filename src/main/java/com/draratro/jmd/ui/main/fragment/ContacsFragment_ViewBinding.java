/*
 * Binds ContacsFragment's view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor uses findRequiredViewAsType, which throws if a view is missing
 * or has a different type. unbind nulls every bound field so the views can be released.
 */
package com.draratro.jmd.ui.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.widget.MyLetterListView;

public class ContacsFragment_ViewBinding implements Unbinder {
    private ContacsFragment target;

    public ContacsFragment_ViewBinding(ContacsFragment target, View source) {
        this.target = target;

        target.iRecyclerView = Utils.findRequiredViewAsType(source, 2131296742, "field 'iRecyclerView'", IRecyclerView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.idEmptyView = Utils.findRequiredViewAsType(source, 2131296622, "field 'idEmptyView'", RelativeLayout.class);
        target.letterListView = Utils.findRequiredViewAsType(source, 2131296451, "field 'letterListView'", MyLetterListView.class);
    }

    @Override
    public void unbind() {
        ContacsFragment target = this.target;
        // Because target is nulled just after this check, any second unbind call fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iRecyclerView = null;
        target.text = null;
        target.idEmptyView = null;
        target.letterListView = null;
    }
}
