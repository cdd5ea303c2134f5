/*
 * Binds the three labels and five clickable views of GrantAuthorizationActivity, sending every
 * click to its onViewClicked through ButterKnife's DebouncingOnClickListener. unbind reverses all
 * of this.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class GrantAuthorizationActivity_ViewBinding implements Unbinder {
  private GrantAuthorizationActivity target;

  private View ll48View;
  private View ll72View;
  private View ll96View;
  private View llHasView;
  private View btConnectView;

  /**
   * Uses the window's decor view as the root in which the views are found.
   */
  public GrantAuthorizationActivity_ViewBinding(GrantAuthorizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GrantAuthorizationActivity_ViewBinding(final GrantAuthorizationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the ID is missing or of a different type. The quoted text
    // names the field in that error.
    target.tv48 = Utils.findRequiredViewAsType(source, R.id.tv_48, "field 'tv48'", TextView.class);
    target.tv72 = Utils.findRequiredViewAsType(source, R.id.tv_72, "field 'tv72'", TextView.class);
    target.tv96 = Utils.findRequiredViewAsType(source, R.id.tv_96, "field 'tv96'", TextView.class);
    View view;
    // One local variable is reused, but each view is also kept in its own field so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_48, "method 'onViewClicked'");
    ll48View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_72, "method 'onViewClicked'");
    ll72View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_96, "method 'onViewClicked'");
    ll96View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_has, "method 'onViewClicked'");
    llHasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_connect, "method 'onViewClicked'");
    btConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GrantAuthorizationActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv48 = null;
    target.tv72 = null;
    target.tv96 = null;

    ll48View.setOnClickListener(null);
    ll48View = null;
    ll72View.setOnClickListener(null);
    ll72View = null;
    ll96View.setOnClickListener(null);
    ll96View = null;
    llHasView.setOnClickListener(null);
    llHasView = null;
    btConnectView.setOnClickListener(null);
    btConnectView = null;
  }
}
