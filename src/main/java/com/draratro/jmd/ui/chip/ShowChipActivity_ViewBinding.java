/*
 * Connects ShowChipActivity's fields and click handler to its views. The constructor finds
 * chipContent, btDistinguish and rlDistinguish under the source view, assigns them to the
 * activity, and routes button clicks to onViewClicked. The required-view lookups fail if any id is
 * missing from the layout. unbind clears everything and may be called only once.
 */
package com.draratro.jmd.ui.chip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ShowChipActivity_ViewBinding implements Unbinder {
  private ShowChipActivity target;

  private View btDistinguishView;

  @UiThread
  public ShowChipActivity_ViewBinding(ShowChipActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowChipActivity_ViewBinding(final ShowChipActivity target, View source) {
    this.target = target;

    View view;
    target.chipContent = Utils.findRequiredViewAsType(source, R.id.chipContent, "field 'chipContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btDistinguish, "field 'btDistinguish' and method 'onViewClicked'");
    target.btDistinguish = Utils.castView(view, R.id.btDistinguish, "field 'btDistinguish'", Button.class);
    btDistinguishView = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap doesn't send the
    // command twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlDistinguish = Utils.findRequiredViewAsType(source, R.id.rlDistinguish, "field 'rlDistinguish'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowChipActivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chipContent = null;
    target.btDistinguish = null;
    target.rlDistinguish = null;

    // The button reference is kept so its listener can be detached, dropping the listener's
    // captured reference to the activity.
    btDistinguishView.setOnClickListener(null);
    btDistinguishView = null;
  }
}
