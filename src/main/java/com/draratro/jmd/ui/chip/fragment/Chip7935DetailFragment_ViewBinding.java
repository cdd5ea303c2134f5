/*
 * Binds Chip7935DetailFragment's four text views by id when constructed and nulls them in unbind.
 * A missing id, or a view that is not a TextView, makes Utils throw IllegalStateException. Only
 * one unbind is allowed per instance, and no listeners are attached.
 */
package com.draratro.jmd.ui.chip.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Chip7935DetailFragment_ViewBinding implements Unbinder {
  private Chip7935DetailFragment target;

  @UiThread
  public Chip7935DetailFragment_ViewBinding(Chip7935DetailFragment target, View source) {
    this.target = target;

    target.tvChipName = Utils.findRequiredViewAsType(source, R.id.tvChipName, "field 'tvChipName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Chip7935DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the check above.
    this.target = null;

    target.tvChipName = null;
    target.tvStatus = null;
    target.tvId = null;
    target.tvBrand = null;
  }
}
