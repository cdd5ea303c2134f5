/*
 * Finds RemoteFixActivity's tv_des and tv_fix views under a root view and stores them in its
 * fields. Debounced clicks on tv_fix go to the argument-less onViewClicked(). unbind nulls the
 * fields, detaches the listener and throws if called a second time.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class RemoteFixActivity_ViewBinding implements Unbinder {
  private RemoteFixActivity target;

  /**
   * Held so unbind can still reach the view to detach its listener after it has nulled the
   * activity's tvFix field.
   */
  private View tvFixView;

  public RemoteFixActivity_ViewBinding(RemoteFixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemoteFixActivity_ViewBinding(final RemoteFixActivity target, View source) {
    this.target = target;

    View view;
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fix, "field 'tvFix' and method 'onViewClicked'");
    target.tvFix = Utils.castView(view, R.id.tv_fix, "field 'tvFix'", TextView.class);
    tvFixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RemoteFixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvFix = null;

    tvFixView.setOnClickListener(null);
    tvFixView = null;
  }
}
