/*
 * Connects a Chip8CDetailFragment to five TextViews in its layout and later clears them. There are
 * no click listeners, so unbind only nulls the fields, and it throws if it is called a second
 * time.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Chip8CDetailFragment_ViewBinding implements Unbinder {
  private Chip8CDetailFragment target;

  @UiThread
  public Chip8CDetailFragment_ViewBinding(Chip8CDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing or the view is not a TextView.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chip8CDetailFragment target = this.target;
    // Throws on the second call because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvpCfType = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvBrand = null;
  }
}
