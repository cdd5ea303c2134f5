/*
 * ButterKnife binding for Chip33DetailFragment: the constructor finds six TextViews by id in the
 * root view it is given and stores them in the fragment, and unbind nulls them again.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Chip33DetailFragment_ViewBinding implements Unbinder {
  private Chip33DetailFragment target;

  @UiThread
  public Chip33DetailFragment_ViewBinding(Chip33DetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or is not a TextView, so
    // binding fails at once rather than leaving a null field.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chip33DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target dropped first, a repeated unbind throws at the check above.
    this.target = null;

    target.tvChipName = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvBrand = null;
    target.tvChipDetail = null;
    target.tvpCfType = null;
  }
}
