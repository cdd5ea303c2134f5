/*
 * Binds a Register48DecodeActivity's views through ButterKnife: the constructor looks up two
 * TextViews into the activity's fields and attaches debounced click listeners to three views, each
 * routing to the activity's onViewClicked. Each click call is wrapped in instrumentation enter and
 * exit hooks. unbind reverses this by clearing the fields and listeners, and it can succeed only
 * once.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class Register48DecodeActivity_ViewBinding implements Unbinder {
  private Register48DecodeActivity target;

  /**
   * Kept so that unbind can detach the listener from a view that has no matching activity field.
   */
  private View layoutInviteView;

  private View noHelperView;

  private View layoutAuthorizeView;

  public Register48DecodeActivity_ViewBinding(final Register48DecodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_agent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tv_agent'", TextView.class);
    // The same view serves both a field and a click handler, so it is fetched untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_no_helper, "field 'tv_no_helper' and method 'onViewClicked'");
    target.tv_no_helper = Utils.castView(view, R.id.tv_no_helper, "field 'tv_no_helper'", TextView.class);
    noHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The enter and exit calls bracket the handler so the instrumentation records the whole
        // click.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onViewClicked'");
    layoutInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_authorize, "method 'onViewClicked'");
    layoutAuthorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onViewClicked(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    Register48DecodeActivity target = this.target;
    // Because target is nulled just after this check, a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_agent = null;
    target.tv_no_helper = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    noHelperView.setOnClickListener(null);
    noHelperView = null;
    layoutInviteView.setOnClickListener(null);
    layoutInviteView = null;
    layoutAuthorizeView.setOnClickListener(null);
    layoutAuthorizeView = null;
  }
}
