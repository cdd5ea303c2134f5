/*
 * Binds LookAgentListActivity's iRecyclerView field to the view with id list, searched in the
 * window's decor view by default, and nulls it on unbind. The lookup is required, so a layout
 * without that id fails at bind time. A second unbind throws IllegalStateException.
 */
package com.draratro.jmd.ui.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.jmd.R;

public class LookAgentListActivity_ViewBinding implements Unbinder {
  private LookAgentListActivity target;

  public LookAgentListActivity_ViewBinding(LookAgentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookAgentListActivity_ViewBinding(LookAgentListActivity target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'iRecyclerView'", IRecyclerView.class);
  }

  @Override
  public void unbind() {
    LookAgentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
  }
}
