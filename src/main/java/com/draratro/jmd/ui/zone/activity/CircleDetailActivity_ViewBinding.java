/*
 * Binds CircleDetailActivity's annotated view fields from a root view and routes clicks on the
 * send icon and the back area to the activity's onClick. Each required lookup fails with a message
 * naming the field or method when the id is missing or has the wrong type. unbind clears the
 * fields and both listeners once; a second call throws IllegalStateException.
 */
package com.draratro.jmd.ui.zone.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.irecyclerview.IRecyclerView;
import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.common.commonwidget.NormalTitleBar;
import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * Kept so unbind can detach the send icon's listener; leftLayoutView below serves the back area
   * the same way.
   */
  private View sendIvView;

  private View leftLayoutView;

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", IRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loaded_tip, "field 'loadedTip'", LoadingTip.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.et_vehicle_model, "field 'circleEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.icon_send, "field 'sendIv' and method 'onClick'");
    target.sendIv = Utils.castView(view, R.id.icon_send, "field 'sendIv'", ImageView.class);
    sendIvView = view;
    // DebouncingOnClickListener drops a click that comes right after another; clicks pass through
    // tracing hooks here and again inside the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.editTextBodyLl = Utils.findRequiredViewAsType(source, R.id.editTextBodyLl, "field 'editTextBodyLl'", LinearLayout.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.left_layout, "method 'onClick'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        target.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the guard above.
    this.target = null;

    target.irc = null;
    target.loadedTip = null;
    target.circleEt = null;
    target.sendIv = null;
    target.editTextBodyLl = null;
    target.ntb = null;

    sendIvView.setOnClickListener(null);
    sendIvView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
  }
}
