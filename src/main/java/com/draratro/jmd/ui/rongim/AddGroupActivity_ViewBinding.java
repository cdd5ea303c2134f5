/*
 * Butter Knife view binding for AddGroupActivity. The constructor copies three required views from
 * the source layout into the activity's fields and routes clicks on the search button to
 * onViewClicked. unbind clears those fields and removes the listener.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.yuyh.library.imgsel.R;

public class AddGroupActivity_ViewBinding implements Unbinder {
  private AddGroupActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View searchButton;

  @UiThread
  public AddGroupActivity_ViewBinding(final AddGroupActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has a different type; the quoted text names the field in
    // that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", SearchView.class);
    target.ac_tv_seal_search_more_info_title = Utils.findRequiredViewAsType(source, R.id.ac_tv_seal_search_more_info_title, "field 'ac_tv_seal_search_more_info_title'", TextView.class);
    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ac_tv_seal_search, "method 'onViewClicked'");
    searchButton = view;
    // Debouncing ignores further clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupActivity target = this.target;
    // A second unbind throws. Nulling target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.ac_tv_seal_search_more_info_title = null;
    target.iRecyclerView = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
