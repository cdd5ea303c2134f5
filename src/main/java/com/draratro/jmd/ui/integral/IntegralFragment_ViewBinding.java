/*
 * Finds the irc and loadedTip views in the given root view and assigns them to the fragment's
 * fields; unbind sets both fields back to null.
 */
package com.draratro.jmd.ui.integral;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class IntegralFragment_ViewBinding implements Unbinder {
  private IntegralFragment target;

  public IntegralFragment_ViewBinding(IntegralFragment target, View source) {
    this.target = target;

    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    IntegralFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws; after it the fragment's
    // loadedTip is null, which its callbacks test before touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
  }
}
