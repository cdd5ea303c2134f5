package com.draratro.jmd.ui.chip.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

/**
 * Binds the six text fields of the 8E fragment; it has no click handlers.
 */
public class Chip8EDetailFragment_ViewBinding implements Unbinder {
  private Chip8EDetailFragment target;

  public Chip8EDetailFragment_ViewBinding(Chip8EDetailFragment target, View source) {
    this.target = target;

    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    Chip8EDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChipName = null;
    target.tvpCfType = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
  }
}
