/*
 * Binds DecodeDeviceActivity's two views and its decode button. The constructor fills the fields
 * and installs the click listener, and unbind clears both. unbind may run only once per binding.
 */
package com.draratro.jmd.ui.scan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DecodeDeviceActivity_ViewBinding implements Unbinder {
  private DecodeDeviceActivity target;

  /**
   * Holds the decode button so unbind can remove its listener.
   */
  private View view2131296417;

  /**
   * Every lookup is required, so a layout missing rece_tv, send_ed or btn_decode throws here
   * rather than leaving a field null.
   */
  public DecodeDeviceActivity_ViewBinding(final DecodeDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.receveTv = Utils.findRequiredViewAsType(source, R.id.rece_tv, "field 'receveTv'", TextView.class);
    target.sendEd = Utils.findRequiredViewAsType(source, R.id.send_ed, "field 'sendEd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_decode, "method 'onViewClicked'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so that the monitoring agent records the
        // click.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    DecodeDeviceActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receveTv = null;
    target.sendEd = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
