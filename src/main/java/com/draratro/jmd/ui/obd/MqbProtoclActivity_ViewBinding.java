/*
 * Connects MqbProtoclActivity's description view and agree label to its layout, with clicks on
 * agree going to onViewClicked through a listener that filters rapid repeat clicks. unbind clears
 * both fields and the listener, and throws if called a second time.
 */
package com.draratro.jmd.ui.obd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuyh.library.imgsel.R;

public class MqbProtoclActivity_ViewBinding implements Unbinder {
  private MqbProtoclActivity target;

  private View agreeView;

  @UiThread
  public MqbProtoclActivity_ViewBinding(final MqbProtoclActivity target, View source) {
    this.target = target;

    View view;
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onViewClicked takes no arguments and has only
        // one source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MqbProtoclActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDes = null;
    target.tvAgree = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
