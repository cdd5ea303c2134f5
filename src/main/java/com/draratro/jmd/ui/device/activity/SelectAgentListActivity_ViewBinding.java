/*
 * Binds the activity's recycler view field to the required view with id recyclerView in the source
 * layout. unbind clears that field and drops the held activity, so each binding can be unbound
 * only once.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;

public class SelectAgentListActivity_ViewBinding implements Unbinder {
  private SelectAgentListActivity target;

  public SelectAgentListActivity_ViewBinding(SelectAgentListActivity target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectAgentListActivity target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
  }
}
