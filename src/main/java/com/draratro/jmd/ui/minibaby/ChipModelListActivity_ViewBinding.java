/*
 * ButterKnife binding that finds R.id.loadedTip under the activity's decor view, or a given view,
 * and assigns it to loadedTip; unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class ChipModelListActivity_ViewBinding implements Unbinder {
  private ChipModelListActivity target;

  public ChipModelListActivity_ViewBinding(ChipModelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChipModelListActivity_ViewBinding(ChipModelListActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a LoadingTip.
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    ChipModelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadedTip = null;
  }
}
