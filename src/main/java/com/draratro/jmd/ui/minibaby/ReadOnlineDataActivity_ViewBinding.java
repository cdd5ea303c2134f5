/*
 * Binds ReadOnlineDataActivity's views from a root view into its fields and sends clicks on two of
 * them to one handler; unbind undoes every assignment. The one-argument constructor uses the
 * window's decor view as the root, so the activity's content must already be set. Both tv_read and
 * tv_all_miss call target.onViewClicked(View), so that handler must tell them apart by the view it
 * receives.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ReadOnlineDataActivity_ViewBinding implements Unbinder {
  private ReadOnlineDataActivity target;

  /**
   * Kept only so unbind can detach the click listeners it installed.
   */
  private View tvReadView;
  private View tvAllMissView;

  public ReadOnlineDataActivity_ViewBinding(ReadOnlineDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReadOnlineDataActivity_ViewBinding(final ReadOnlineDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_miss, "field 'tvAllMiss' and method 'onViewClicked'");
    target.tvAllMiss = Utils.castView(view, R.id.tv_all_miss, "field 'tvAllMiss'", TextView.class);
    tvAllMissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadOnlineDataActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvRead = null;
    target.tvAllMiss = null;

    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvAllMissView.setOnClickListener(null);
    tvAllMissView = null;
  }
}
