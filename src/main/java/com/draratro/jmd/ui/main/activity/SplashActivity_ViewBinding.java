/*
 * Binds SplashActivity's launch image and skip button to its fields and routes button clicks to
 * cilck through a debouncing listener wrapped in NBS click instrumentation; unbind clears those
 * fields and the listener, and it may be called only once.
 */
package com.draratro.jmd.ui.main.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view;

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.imgLaunchOne = Utils.findRequiredViewAsType(source, R.id.img_launch_one, "field 'imgLaunchOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBtnJump, "field 'mBtnJump' and method 'cilck'");
    target.mBtnJump = Utils.castView(view, R.id.mBtnJump, "field 'mBtnJump'", Button.class);
    // The button is kept here so unbind can remove its listener.
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.cilck();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLaunchOne = null;
    target.mBtnJump = null;

    view.setOnClickListener(null);
    view = null;
  }
}
