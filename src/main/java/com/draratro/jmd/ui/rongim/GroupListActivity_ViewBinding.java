/*
 * Fills GroupListActivity's three bound view fields from the source view and clears them on
 * unbind. Each lookup throws IllegalStateException naming the field if the id is missing or the
 * view has another type. No listeners are attached, so unbind only nulls fields.
 */
package com.draratro.jmd.ui.rongim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;

public class GroupListActivity_ViewBinding implements Unbinder {
  private GroupListActivity target;

  @UiThread
  public GroupListActivity_ViewBinding(GroupListActivity target, View source) {
    this.target = target;

    target.iRecyclerView = Utils.findRequiredViewAsType(source, com.draratro.jmd.R.id.iRecyclerView, "field 'iRecyclerView'", IRecyclerView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.idEmptyView = Utils.findRequiredViewAsType(source, com.draratro.jmd.R.id.idEmptyView, "field 'idEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupListActivity target = this.target;
    // A second unbind fails here, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iRecyclerView = null;
    target.text = null;
    target.idEmptyView = null;
  }
}
