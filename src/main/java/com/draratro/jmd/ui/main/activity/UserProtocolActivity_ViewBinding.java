/*
 * Wires the agreement screen's button to next through a debouncing click listener wrapped in NBS
 * click instrumentation; no view field is set on the activity, so unbind only removes that
 * listener.
 */
package com.draratro.jmd.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UserProtocolActivity_ViewBinding implements Unbinder {
  private UserProtocolActivity target;

  private View view;

  public UserProtocolActivity_ViewBinding(final UserProtocolActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button, "method 'next'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.next();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    UserProtocolActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
