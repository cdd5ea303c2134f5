/*
 * ButterKnife binding for Chip11DetailFragment: the constructor looks up its five TextViews in the
 * given root view by id and stores them in the fragment's fields, and unbind hands them back as
 * null.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Chip11DetailFragment_ViewBinding implements Unbinder {
  private Chip11DetailFragment target;

  @UiThread
  public Chip11DetailFragment_ViewBinding(Chip11DetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so the
    // source view must supply all five.
    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvChipDetail = Utils.findRequiredViewAsType(source, R.id.tvChipDetail, "field 'tvChipDetail'", TextView.class);
    target.tvpCfType = Utils.findRequiredViewAsType(source, R.id.tvpCfType, "field 'tvpCfType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chip11DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind fails on the check
    // above.
    this.target = null;

    target.tvChipName = null;
    target.tvId = null;
    target.tvStatus = null;
    target.tvChipDetail = null;
    target.tvpCfType = null;
  }
}
