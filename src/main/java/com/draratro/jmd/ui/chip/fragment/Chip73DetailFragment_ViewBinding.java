/*
 * Binds the three text views of Chip73DetailFragment by id and throws if any of them is missing or
 * is not a TextView. unbind clears them once and throws IllegalStateException if called a second
 * time. No click listeners are attached, so there is nothing to detach.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Chip73DetailFragment_ViewBinding implements Unbinder {
  private Chip73DetailFragment target;

  @UiThread
  public Chip73DetailFragment_ViewBinding(Chip73DetailFragment target, View source) {
    this.target = target;

    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chip73DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what marks the binding as already cleared.
    this.target = null;

    target.tvChipName = null;
    target.tvStatus = null;
    target.tvId = null;
  }
}
