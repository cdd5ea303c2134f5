/*
 * Connects BindDeviceActivity to its layout. The constructor assigns the two view fields and
 * attaches debouncing click listeners to three views that call getId, bind and onViewClicked.
 * unbind clears the listeners and references again, and may run only once per instance.
 */
package com.draratro.jmd.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.draratro.jmd.widget.ClearEditText;

public class BindDeviceActivity_ViewBinding implements Unbinder {
  private BindDeviceActivity target;

  private View view2131297999;

  private View view2131298080;

  private View view2131297088;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public BindDeviceActivity_ViewBinding(BindDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is a required one: an id missing from the layout raises an exception here, naming
   * the field or method in the message.
   */
  public BindDeviceActivity_ViewBinding(final BindDeviceActivity target, View source) {
    this.target = target;

    target.tvDevide1 = Utils.findRequiredViewAsType(source, R.id.tvDevide1, "field 'tvDevide1'", ClearEditText.class);
    target.tvDevidType = Utils.findRequiredViewAsType(source, R.id.tv_devid_type, "field 'tvDevidType'", TextView.class);
    view2131297999 = Utils.findRequiredView(source, R.id.tv_getInfo, "method 'getId'");
    view2131297999.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getId();
      }
    });
    view2131298080 = Utils.findRequiredView(source, R.id.tv_save, "method 'bind'");
    view2131298080.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view2131297088 = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    view2131297088.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BindDeviceActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevide1 = null;
    target.tvDevidType = null;

    // Listeners are removed before the references are dropped, so a late click cannot reach the
    // cleared target.
    view2131297999.setOnClickListener(null);
    view2131297999 = null;
    view2131298080.setOnClickListener(null);
    view2131298080 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
  }
}
