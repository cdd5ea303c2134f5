/*
 * Binds ShowChipActivity's views from a root view and wires its two buttons to the activity's
 * click methods, then undoes this on unbind. The constructor looks up each required view by id,
 * casts it into the activity's fields and installs debouncing click listeners whose calls are
 * bracketed by instrumentation enter and exit events. The two button views are kept so unbind can
 * detach their listeners, and unbind may run only once.
 */
package com.draratro.jmd.ui.minibaby;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class ShowChipActivity_ViewBinding implements Unbinder {
  private ShowChipActivity target;

  /**
   * Held only so unbind can remove the listener from the bt_detect button.
   */
  private View btDistinguishView;
  private View btCollectionView;

  public ShowChipActivity_ViewBinding(final ShowChipActivity target, View source) {
    this.target = target;

    View view;
    target.chipContent = Utils.findRequiredViewAsType(source, R.id.chip_content, "field 'chipContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_detect, "field 'btDistinguish' and method 'onViewClicked'");
    target.btDistinguish = Utils.castView(view, R.id.bt_detect, "field 'btDistinguish'", Button.class);
    btDistinguishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Enter and exit wrap the activity callback so the instrumentation records the click
        // around it.
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.rlDistinguish = Utils.findRequiredViewAsType(source, R.id.rl_chip, "field 'rlDistinguish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_collection, "field 'bt_collection' and method 'onViewClicked1'");
    target.bt_collection = Utils.castView(view, R.id.bt_collection, "field 'bt_collection'", Button.class);
    btCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        NBSActionInstrumentation.onClickEventEnter(p0, this);
        target.onViewClicked1();
        NBSActionInstrumentation.onClickEventExit();
      }
    });
  }

  @Override
  public void unbind() {
    ShowChipActivity target = this.target;
    // A second unbind throws, because the first one sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipContent = null;
    target.btDistinguish = null;
    target.rlDistinguish = null;
    target.bt_collection = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity.
    btDistinguishView.setOnClickListener(null);
    btDistinguishView = null;
    btCollectionView.setOnClickListener(null);
    btCollectionView = null;
  }
}
