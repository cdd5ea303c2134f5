/*
 * Binds ReDateFragment's read-date button into its btnReadDate field and sends its taps to
 * onViewClicked; unbind undoes both and fails if called twice.
 */
package com.draratro.jmd.ui.obd.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratro.jmd.R;

public class ReDateFragment_ViewBinding implements Unbinder {
  private ReDateFragment target;

  private View btnReadDateView;

  public ReDateFragment_ViewBinding(final ReDateFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btn_read_date; the cast below then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_read_date, "field 'btnReadDate' and method 'onViewClicked'");
    target.btnReadDate = Utils.castView(view, R.id.btn_read_date, "field 'btnReadDate'", Button.class);
    btnReadDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ReDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.btnReadDate = null;

    // Detaching the listener drops the view's reference back to the fragment.
    btnReadDateView.setOnClickListener(null);
    btnReadDateView = null;
  }
}
