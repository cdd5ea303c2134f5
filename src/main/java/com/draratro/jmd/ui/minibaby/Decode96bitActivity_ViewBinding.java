/*
 * ButterKnife binding for the tv_read and tv_copy TextViews; it assigns both to activity fields
 * and routes their clicks to the activity's onViewClicked. unbind nulls the fields, detaches both
 * listeners and throws if called twice.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class Decode96bitActivity_ViewBinding implements Unbinder {
  private Decode96bitActivity target;

  /**
   * The views are kept here so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View tvReadView;
  private View tvCopyView;

  public Decode96bitActivity_ViewBinding(Decode96bitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Decode96bitActivity_ViewBinding(final Decode96bitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = view;
    // DebouncingOnClickListener drops extra clicks that arrive immediately after one is handled;
    // both views share onViewClicked, which must tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tv_copy' and method 'onViewClicked'");
    target.tv_copy = Utils.castView(view, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Decode96bitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRead = null;
    target.tv_copy = null;

    tvReadView.setOnClickListener(null);
    tvReadView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
