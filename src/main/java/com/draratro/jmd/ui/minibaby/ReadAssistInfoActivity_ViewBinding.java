/*
 * Binds ReadAssistInfoActivity's four info text views and its bt_give button to fields by id, and
 * routes debounced clicks on the button to onViewClicked(), which starts the device read. unbind
 * clears those fields, removes the listener, and throws if called a second time.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ReadAssistInfoActivity_ViewBinding implements Unbinder {
  private ReadAssistInfoActivity target;

  /**
   * Kept so unbind can detach the listener from the button view.
   */
  private View btGiveView;

  public ReadAssistInfoActivity_ViewBinding(ReadAssistInfoActivity target, View source) {
    this.target = target;

    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvElectric = Utils.findRequiredViewAsType(source, R.id.tv_electric, "field 'tvElectric'", TextView.class);
    target.tvSoftwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_software_version, "field 'tvSoftwareVersion'", TextView.class);
    target.tvHardwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_hardware_version, "field 'tvHardwareVersion'", TextView.class);
    // Fetched untyped first because the same view becomes both the btGive field and the click
    // source; the lookup throws if the id is absent.
    View view = Utils.findRequiredView(source, R.id.bt_give, "field 'btGive' and method 'onViewClicked'");
    target.btGive = Utils.castView(view, R.id.bt_give, "field 'btGive'", TextView.class);
    this.btGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        // The clicked view is not passed on, since onViewClicked takes no argument.
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ReadAssistInfoActivity target = this.target;
    // A repeated unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSn = null;
    target.tvElectric = null;
    target.tvSoftwareVersion = null;
    target.tvHardwareVersion = null;
    target.btGive = null;

    btGiveView.setOnClickListener(null);
    btGiveView = null;
  }
}
