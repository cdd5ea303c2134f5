/*
 * Connects PluginUpdateActivity's fields to views found in the given source view, and routes
 * clicks on update and re_down to onViewClicked. The constructor looks up every view by id and
 * keeps the two clickable views so unbind can detach their listeners. unbind clears the fields and
 * listeners once, and a second call throws.
 */
package com.draratro.jmd.ui.device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class PluginUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already cleared.
   */
  private PluginUpdateActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View updateClickView;
  private View reDownClickView;

  public PluginUpdateActivity_ViewBinding(final PluginUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at binding time with the quoted field description if the id is absent or
    // the view has another type.
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.draratro = Utils.findRequiredViewAsType(source, R.id.draratro, "field 'draratro'", TextView.class);
    target.systemCode = Utils.findRequiredViewAsType(source, R.id.system_code, "field 'systemCode'", TextView.class);
    target.tvSystemCode = Utils.findRequiredViewAsType(source, R.id.tv_system_code, "field 'tvSystemCode'", TextView.class);
    target.deviceCode = Utils.findRequiredViewAsType(source, R.id.device_code, "field 'deviceCode'", TextView.class);
    target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_device_code, "field 'tvDeviceCode'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.imNew = Utils.findRequiredViewAsType(source, R.id.im_new, "field 'imNew'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", Button.class);
    updateClickView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // The instrumentation enter and exit calls bracket the activity's handler call.
          NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
    // re_down gets the same kind of listener and dispatches to the same onViewClicked, which tells
    // the two apart by view id.
    view = Utils.findRequiredView(source, R.id.re_down, "field 'reDown' and method 'onViewClicked'");
    target.reDown = Utils.castView(view, R.id.re_down, "field 'reDown'", Button.class);
    reDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          NBSActionInstrumentation.onClickEventEnter(p0, this);

        target.onViewClicked(p0);
          NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    PluginUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because the fields are nulled after the target is detached, any later access to these views
    // in the activity sees null.
    target.imgDevice = null;
    target.draratro = null;
    target.systemCode = null;
    target.tvSystemCode = null;
    target.deviceCode = null;
    target.tvDeviceCode = null;
    target.header = null;
    target.imNew = null;
    target.tvVersion = null;
    target.tvUpdateTime = null;
    target.tvDes = null;
    target.llVersion = null;
    target.update = null;
    target.reDown = null;

    // Removing the listeners stops a view that is still held elsewhere from calling back into the
    // released activity.
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    reDownClickView.setOnClickListener(null);
    reDownClickView = null;
  }
}
