/*
 * Connects AddContanceActivity's annotated fields to views found in the given root view, and sends
 * clicks on the search button to the activity through ViewClickListener. unbind reverses this by
 * clearing the fields and the listener, and it may be called only once.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.yuyh.library.imgsel.R;

public class AddContanceActivity_ViewBinding implements Unbinder {
    private AddContanceActivity target;

    /**
     * The search button view is kept so that unbind can remove its click listener.
     */
    private View sealSearchView;

    @UiThread
    public AddContanceActivity_ViewBinding(final AddContanceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the view is missing or has the wrong type, so a layout
        // without these ids fails at bind time.
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
        target.ac_tv_seal_search_more_info_title = Utils.findRequiredViewAsType(source, R.id.ac_tv_seal_search_more_info_title, "field 'ac_tv_seal_search_more_info_title'", TextView.class);
        target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.sealsearch, "method 'onViewClicked'");
        sealSearchView = view;
        view.setOnClickListener(new ViewClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        AddContanceActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.ac_tv_seal_search_more_info_title = null;
        target.iRecyclerView = null;

        sealSearchView.setOnClickListener(null);
        sealSearchView = null;
    }
}
