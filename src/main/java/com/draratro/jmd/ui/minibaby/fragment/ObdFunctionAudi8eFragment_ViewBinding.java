/*
 * Wires an ObdFunctionAudi8eFragment to its inflated layout. The constructor finds the next button
 * and the loading tip by id and stores them in the fragment, and it sends button clicks to the
 * fragment's onViewClicked. unbind undoes this exactly once, clearing both fragment fields and the
 * button's click listener.
 */
package com.draratro.jmd.ui.minibaby.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.common.commonwidget.LoadingTip;
import com.draratro.jmd.R;

public class ObdFunctionAudi8eFragment_ViewBinding implements Unbinder {
  private ObdFunctionAudi8eFragment target;

  /**
   * Kept here so unbind can still detach the listener after the fragment's own btNext field has
   * been nulled.
   */
  private View btNextView;

  public ObdFunctionAudi8eFragment_ViewBinding(final ObdFunctionAudi8eFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted description, when bt_next is absent from source.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
    btNextView = view;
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
    ObdFunctionAudi8eFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btNext = null;
    target.loadedTip = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
