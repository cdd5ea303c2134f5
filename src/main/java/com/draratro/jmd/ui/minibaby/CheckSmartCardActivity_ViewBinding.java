/*
 * Binds CheckSmartCardActivity's view fields from a root view and routes taps on its two buttons
 * to onViewClicked and onViewClicked1. Those taps go through debouncing listeners wrapped in NBS
 * click instrumentation. The constructor performs all binding in one pass. unbind reverses it
 * once, nulling the fields and detaching both listeners; a second call throws.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ScanningView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class CheckSmartCardActivity_ViewBinding implements Unbinder {
  private CheckSmartCardActivity target;

  /**
   * Kept separately from the target's fields so unbind can still detach the click listeners after
   * those fields are nulled.
   */
  private View btcheckView;
  private View btcheck1View;

  public CheckSmartCardActivity_ViewBinding(final CheckSmartCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout lacks this id, so a missing view fails at
    // binding rather than at its first use.
    view = Utils.findRequiredView(source, R.id.btcheck, "field 'btcheck' and method 'onViewClicked'");
    target.btcheck = Utils.castView(view, R.id.btcheck, "field 'btcheck'", TextView.class);
    btcheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enter and exit calls bracket the handler so the instrumentation records the tap
        // around the activity's own code.
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btcheck1, "field 'btcheck1' and method 'onViewClicked1'");
    target.btcheck1 = Utils.castView(view, R.id.btcheck1, "field 'btcheck1'", TextView.class);
    btcheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0,this);
        target.onViewClicked1();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // Combines the lookup with a checked cast to the given class, failing at binding time on a
    // missing id or a wrong view type.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.remoteInfo = Utils.findRequiredViewAsType(source, R.id.remoteInfo, "field 'remoteInfo'", ScrollView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.loadText = Utils.findRequiredViewAsType(source, R.id.load_text, "field 'loadText'", TextView.class);
    target.scanView = Utils.findRequiredViewAsType(source, R.id. scanView, "field 'scanView'", ScanningView.class);
    target.llScanView = Utils.findRequiredViewAsType(source, R.id.ll_scanView, "field 'llScanView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CheckSmartCardActivity target = this.target;
    // The target reference doubles as the bound flag: it is nulled here, so a repeated unbind is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btcheck = null;
    target.btcheck1 = null;
    target.tvId = null;
    target.tvRate = null;
    target.tvModel = null;
    target.remoteInfo = null;
    target.llBtn = null;
    target.loadText = null;
    target.scanView = null;
    target.llScanView = null;

    // Detaching the listeners stops later taps from reaching an activity whose fields are already
    // null.
    btcheckView.setOnClickListener(null);
    btcheckView = null;
    btcheck1View.setOnClickListener(null);
    btcheck1View = null;
  }
}
