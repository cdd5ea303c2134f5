/*
 * Binds ObdFunctionFragment to its layout. The next and all-copy buttons are each looked up, cast
 * to TextView, stored in the fragment and given a debouncing listener that forwards the clicked
 * view to one shared onViewClicked. The loading tip is stored as well. unbind can run once and
 * undoes the fields and then the listeners.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class ObdFunctionFragment_ViewBinding implements Unbinder {
  private ObdFunctionFragment target;

  private View btNextView;

  private View allCopyView;

  public ObdFunctionFragment_ViewBinding(final ObdFunctionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view local is reused here, and the first button stays reachable through btNextView.
    view = Utils.findRequiredView(source, R.id.all_copy, "field 'allCopy' and method 'onViewClicked'");
    target.allCopy = Utils.castView(view, R.id.all_copy, "field 'allCopy'", TextView.class);
    allCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  public void unbind() {
    ObdFunctionFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNext = null;
    target.allCopy = null;
    target.loadedTip = null;

    // Listeners are removed through the saved views because the fragment's fields were nulled just
    // above.
    btNextView.setOnClickListener(null);
    btNextView = null;
    allCopyView.setOnClickListener(null);
    allCopyView = null;
  }
}
