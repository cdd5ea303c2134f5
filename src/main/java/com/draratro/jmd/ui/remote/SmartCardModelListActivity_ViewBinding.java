/*
 * Butter Knife binding for SmartCardModelListActivity. The constructors look up the required
 * loadedTip view in the given view, or in the window's decor view, and assign it to the activity
 * field.
 */
package com.draratro.jmd.ui.remote;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class SmartCardModelListActivity_ViewBinding implements Unbinder {
  private SmartCardModelListActivity target;

  public SmartCardModelListActivity_ViewBinding(SmartCardModelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartCardModelListActivity_ViewBinding(SmartCardModelListActivity target, View source) {
    this.target = target;

    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    // unbind clears that field and the stored target, so a second call throws.
    SmartCardModelListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadedTip = null;
  }
}
